package com.evlaza.games.utils;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.widget.event.SystemShareEvent;
import com.evlaza.games.app.App;
import com.evlaza.model.R;
import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class DeepLinkRouter {

    /**
     * Jump by deeplink
     *
     * @param url link
     */
    @SuppressWarnings({"UnnecessaryLocalVariable", "deprecation"})
    public static void navigate(String url) {
        // Null or empty links are dropped before logging or matching.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Timber.d("ARouterUtils navigation - %s", url);
        // These comparisons are exact. A fixed link with any added query or fragment misses here,
        // matches none of the prefix checks below and is ignored.
        if (TextUtils.equals(url, "ballbrick://cashout")) {
            ARouter.getInstance().build("/web_view/activity")
                    .withString("url", WebUrlHelper.getWebUrl("/wallet/cashout.html"))
                    .navigation();
        } else if (TextUtils.equals(url, "ballbrick://invite")) {
            // Unlike cashout, this jump uses greenChannel, so ARouter's interceptors are skipped,
            // and the page opens full screen with a white back icon.
            ARouter.getInstance().build("/web_view/activity")
                    .withString("url", WebUrlHelper.getH5Url("/invite/home/invite"))
                    .withString("screen_mode", "full_screen")
                    .withString("back_icon_color", "#FFFFFF")
                    .greenChannel()
                    .navigation();
        } else if (TextUtils.equals(url, "ballbrick://spin_treasure")) {
            ARouter.getInstance().build("/web_view/activity")
                    .withString("url", WebUrlHelper.getWebUrl("/wheel/last"))
                    .withString("screen_mode", "full_screen")
                    .withString("back_icon_color", "#FFFFFF")
                    .navigation();
        } else if (TextUtils.equals(url, "ballbrick://bonus_cash")) {
            ARouter.getInstance().build("/web_view/activity")
                    .withString("url", WebUrlHelper.getWebUrl("/wallet/cashout.html?bonus_cash=1"))
                    .navigation();
        } else if (TextUtils.equals(url, "ballbrick://joy_redeem")) {
            ARouter.getInstance().build("/web_view/activity")
                    .withString("url", WebUrlHelper.getH5Url("/gp/wheel"))
                    .navigation();
        } else if (TextUtils.equals(url, "ballbrick://joy_shop")) {
            ARouter.getInstance().build("/web_view/activity")
                    .withString("url", WebUrlHelper.getH5Url("/joy_shop/home/shop"))
                    .withString("screen_mode", "full_screen")
                    .withBoolean("light_mode", true)
                    .withBoolean("check_user_bind_phone", false)
                    .navigation();
        } else if (TextUtils.equals(url, "ballbrick://lucky_slot")) {
            // The slot route is a native activity, opened with a fade-in animation while the
            // previous screen holds.
            ARouter.getInstance().build("/slot/activity")
                    .greenChannel()
                    .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(App.getAppContext(), R.anim.fade_in, R.anim.base_hold))
                    .navigation();
        } else if (TextUtils.equals(url, "ballbrick://scratch_card")) {
            ARouter.getInstance().build("/web_view/activity")
                    .withString("url", WebUrlHelper.getWebUrl("/scratch"))
                    .withString("screen_mode", "full_screen")
                    .withString("back_icon_color", "#FFFFFF")
                    .greenChannel()
                    .navigation();
        } else if (TextUtils.equals(url, "ballbrick://privacy_policy")) {
            ARouter.getInstance().build("/web_view/activity")
                    .greenChannel()
                    .withString("url", "https://app.example/privacy.html")
                    .navigation();
        } else if (url.startsWith("ballbrick://system_share")) {
            // Only the content query parameter is read, already decoded by getQueryParameter, and
            // it is null when absent.
            String shareContent = Uri.parse(url).getQueryParameter("content");
            EventBus.getDefault().post(new SystemShareEvent(shareContent));
        } else if (url.startsWith("ballbrick://home")) {
            Uri uri = Uri.parse(url);
            String tab = uri.getQueryParameter("tab");
            int tabIndex = 0;
            if (!TextUtils.isEmpty(tab)) {
                try {
                    tabIndex = Integer.parseInt(tab);
                } catch (NumberFormatException e) {
                    // not a number: keep 0
                }
            }
            // The child tab comes from the fragment after #, parsed the same way with 0 as the
            // fallback.
            String childTabSegment = uri.getFragment();
            int childTab = 0;
            if (!TextUtils.isEmpty(childTabSegment)) {
                try {
                    childTab = Integer.parseInt(childTabSegment);
                } catch (NumberFormatException e) {
                    // not a number: keep 0
                }
            }
            ARouter.getInstance().build("/main/activity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withInt("current_tab", tabIndex)
                    .withInt("child_tab", childTab)
                    .greenChannel()
                    .navigation();
        } else if (url.startsWith("ballbrick://web?")) {
            Uri uri = Uri.parse(url);
            // The url parameter is decoded once more on top of getQueryParameter's own decoding,
            // so a doubly encoded target arrives as a plain URL.
            String targetUrl = Uri.decode(uri.getQueryParameter("url"));
            boolean greenChannel = uri.getBooleanQueryParameter("green_channel", false);
            boolean redirect = uri.getBooleanQueryParameter("redirect", false);
            boolean lightMode = uri.getBooleanQueryParameter("light_mode", false);
            boolean refreshEnable = uri.getBooleanQueryParameter("refresh_enable", false);
            String screenMode = uri.getQueryParameter("screen_mode");
            String statusBarColor = uri.getQueryParameter("status_bar_color");
            String backIconColor = uri.getQueryParameter("back_icon_color");
            // Defaults apply when a parameter is missing or empty. The colour defaults are stored
            // encoded because both colours are decoded again when the postcard is built.
            if (TextUtils.isEmpty(screenMode)) {
                screenMode = "dark_toolbar";
            }
            if (TextUtils.isEmpty(statusBarColor)) {
                statusBarColor = Uri.encode("#F5F7F8");
            }
            if (TextUtils.isEmpty(backIconColor)) {
                backIconColor = Uri.encode("#392626");
            }

            // With redirect=true, the target goes to whatever app handles ACTION_VIEW, such as a
            // browser, instead of the in-app web view. NEW_TASK is needed because the start comes
            // from the application context, and any failure, such as no handler, is swallowed.
            if (redirect) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(App.getAppContext(), intent);
                } catch (Exception e) {
                    // do nothing
                }
            } else {
                // In-app pages get WebUrlHelper's common parameters appended to the target before
                // the route is built.
                Postcard postcard = ARouter.getInstance().build("/web_view/activity")
                        .withString("url", WebUrlHelper.parse(targetUrl).appendCommonParams().build())
                        .withString("screen_mode", screenMode)
                        .withString("status_bar_color", Uri.decode(statusBarColor))
                        .withString("back_icon_color", Uri.decode(backIconColor))
                        .withBoolean("light_mode", lightMode)
                        .withBoolean("refresh_enable", refreshEnable);
                // green_channel=true skips ARouter's interceptors; an absent or false value keeps
                // them.
                if (greenChannel) {
                    postcard.greenChannel().navigation();
                } else {
                    postcard.navigation();
                }
            }
        } else if (url.startsWith("http")) {
            // Any other link starting with http opens in the in-app web view with the common
            // parameters appended and no display extras.
            ARouter.getInstance().build("/web_view/activity")
                    .withString("url", WebUrlHelper.parse(url).appendCommonParams().build())
                    .navigation();
        } else if (url.startsWith("ballbrick://app/")) {
            Uri uri = Uri.parse(url);
            boolean greenChannel = uri.getBooleanQueryParameter("green_channel", false);
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                if (greenChannel) {
                    ARouter.getInstance().build(uri.getPath()).greenChannel().navigation();
                } else {
                    ARouter.getInstance().build(uri.getPath()).navigation();
                }
            }
        }
    }

    /**
     * Logs the call and starts the activity from the application, ignoring a null intent.
     */
    public static void startActivity(Application application, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        application.startActivity(intent);
    }

}
