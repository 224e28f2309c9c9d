/*
 * Checks how DeepLinkRouter handles each kind of link: web links, fixed pages, home tabs, plain
 * http, app route paths, shares and empty links. Before every test it registers four empty
 * activities as ARouter routes. follow navigates, then asserts on the next activity Robolectric
 * saw started from the application. Share events reach this instance over EventBus while it is
 * registered.
 */
package com.evlaza.games.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.widget.event.SystemShareEvent;
import com.evlaza.games.AppTestCase;
import com.evlaza.model.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class DeepLinkRouterTest extends AppTestCase {

    public static class WebViewActivity extends Activity {
    }

    public static class SlotActivity extends Activity {
    }

    public static class MainActivity extends Activity {
    }

    public static class GameActivity extends Activity {
    }

    /**
     * The common params as this Robolectric setup produces them, in WebUrlHelper's order of
     * version, lang and country.
     */
    private static final String COMMON_PARAMS = "version=1.0&lang=en&country=US";

    /**
     * Set by onShare; stays null if no share event arrives.
     */
    private SystemShareEvent shareEvent;

    @Before
    public void addRoutes() {
        addRoute("/web_view/activity", WebViewActivity.class);
        addRoute("/slot/activity", SlotActivity.class);
        addRoute("/main/activity", MainActivity.class);
        addRoute("/game/activity", GameActivity.class);
    }

    private static void addRoute(String path, Class<?> activity) {
        // The group is the path's first segment: "/web_view/activity".split("/") gives ["",
        // "web_view", "activity"], so index 1 is "web_view".
        String group = path.split("/")[1];
        // Registers the route directly in ARouter's table, with no generated route classes needed.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.ACTIVITY, activity, path, group, null, -1, Integer.MIN_VALUE)));
    }

    private Intent follow(String url, Class<?> expected) {
        DeepLinkRouter.navigate(url);
        // getNextStartedActivity pops the oldest unread start, so each follow consumes exactly
        // one; if nothing was started the intent is null and the next line throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * EventBus finds this handler through the annotation once register is called.
     */
    @Subscribe
    public void onShare(SystemShareEvent event) {
        shareEvent = event;
    }

    @Test
    public void webLinkOpensTheWebViewWithItsOptions() {
        Intent intent = follow("ballbrick://web?url=https%3A%2F%2Fexample.org%2Fp%3Fq%3D1&light_mode=true",
                WebViewActivity.class);

        assertEquals("https://example.org/p?q=1&" + COMMON_PARAMS, intent.getStringExtra("url"));
        assertTrue(intent.getBooleanExtra("light_mode", false));
        assertEquals("dark_toolbar", intent.getStringExtra("screen_mode"));
        assertEquals("#F5F7F8", intent.getStringExtra("status_bar_color"));
        assertEquals("#392626", intent.getStringExtra("back_icon_color"));
    }

    @Test
    public void fixedPagesOpenTheirRoutes() {
        // bonus_cash maps to a fixed web page whose own query comes before the common params.
        assertEquals("https://app.example/web/wallet/cashout.html?bonus_cash=1&" + COMMON_PARAMS,
                follow("ballbrick://bonus_cash", WebViewActivity.class).getStringExtra("url"));
        Intent invite = follow("ballbrick://invite", WebViewActivity.class);
        assertEquals("https://app.example/h5/invite/home/invite?" + COMMON_PARAMS, invite.getStringExtra("url"));
        assertEquals("full_screen", invite.getStringExtra("screen_mode"));
        assertEquals("#FFFFFF", invite.getStringExtra("back_icon_color"));

        // lucky_slot is started for a result with a fade-in enter animation, so it is read from
        // the for-result queue rather than through follow.
        DeepLinkRouter.navigate("ballbrick://lucky_slot");
        ShadowActivity.IntentForResult slot = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(SlotActivity.class.getName(), slot.intent.getComponent().getClassName());
        // The options Bundle is kept, so the enter animation can be read under ActivityOptions'
        // key.
        assertEquals(R.anim.fade_in, slot.options.getInt("android:activity.animEnterRes"));
    }

    @Test
    public void homeLinkGivesTabAndChildTab() {
        // The query gives the tab and the fragment after "#" gives the child tab: tab=2#1 yields
        // current_tab 2 and child_tab 1.
        Intent intent = follow("ballbrick://home?tab=2#1", MainActivity.class);

        assertEquals(2, intent.getIntExtra("current_tab", -1));
        assertEquals(1, intent.getIntExtra("child_tab", -1));
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // The mask ignores other flags, so only NEW_TASK and CLEAR_TOP are required.
        assertEquals(flags, intent.getFlags() & flags);

        // Values that are not numbers become 0, not getIntExtra's -1 default, so both extras are
        // still set.
        intent = follow("ballbrick://home?tab=x#y", MainActivity.class);
        assertEquals(0, intent.getIntExtra("current_tab", -1));
        assertEquals(0, intent.getIntExtra("child_tab", -1));
    }

    @Test
    public void otherLinks() {
        // A plain http link opens in the web view with the common params added.
        assertEquals("http://example.org/x?" + COMMON_PARAMS,
                follow("http://example.org/x", WebViewActivity.class).getStringExtra("url"));
        // An app link whose path is a registered route opens that route's activity.
        follow("ballbrick://app/game/activity", GameActivity.class);

        // Registration spans only the navigate call; with EventBus's default posting mode onShare
        // runs inside navigate, so shareEvent is set when it is checked.
        EventBus.getDefault().register(this);
        DeepLinkRouter.navigate("ballbrick://system_share?content=hi");
        EventBus.getDefault().unregister(this);
        assertEquals("hi", shareEvent.content);

        // An empty link starts nothing.
        DeepLinkRouter.navigate("");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

}
