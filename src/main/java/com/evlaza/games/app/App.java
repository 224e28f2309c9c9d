/*
 * Sets up the process on launch. It stores itself for static access, plants debug logging and
 * records whether the build is debuggable. It then initialises toasts, Firebase and ARouter,
 * creates the notification channel, and starts the remote config fetch last.
 */
package com.evlaza.games.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.utils.toast.ToastUtils;
import com.evlaza.games.app.config.AppConfig;
import com.evlaza.games.utils.RemoteConfigUtils;
import com.google.firebase.FirebaseApp;
import com.happy.ball.brick.R;

import java.util.Locale;

import timber.log.Timber;

public class App extends Application {

    private static App sApp;

    public static App getAppContext() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getAppContext works for everything onCreate calls after it.
        sApp = this;
        Timber.plant(new Timber.DebugTree());
        AppConfig.isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ToastUtils.init(this);
        FirebaseApp.initializeApp(this);
        ARouter.init(this);
        // Channels exist only from Android O (API 26); the helper posts its notifications on the
        // "system" channel, as UtilsTest checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("system",
                    getString(R.string.game_app_name), NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        RemoteConfigUtils.fetchRemoteConfig();
    }

    /**
     * @return the device's country as an upper-case ISO code, "IN" for India
     */
    public String getCountryCode() {
        // The country comes from the default locale, not from the network or SIM; a locale with no
        // country gives an empty string.
        return Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
    }

}
