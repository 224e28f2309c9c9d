/*
 * Reads values from Firebase Remote Config and refreshes them. fetchRemoteConfig sets the fetch
 * interval and the in-app defaults, then fetches and activates. On success it posts a sticky
 * RemoteConfigUpdatedEvent. The getters pick a debug or release key by AppConfig.isDebug and turn
 * any exception into a fallback value.
 */
package com.evlaza.games.utils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.happy.ball.brick.R;
import com.evlaza.games.app.App;
import com.evlaza.games.app.config.AppConfig;
import com.evlaza.games.utils.event.RemoteConfigUpdatedEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class RemoteConfigUtils {

    /**
     * 新人奖励
     * @return 新人奖励
     */
    public static int getNewcomerReward() {
        long reward;
        // Country code IN selects the IN keys; every other country, including a null code, uses
        // the US keys.
        if ("IN".equals(App.getAppContext().getCountryCode())) {
            try {
                reward = FirebaseRemoteConfig.getInstance().getLong(AppConfig.isDebug ? "remote_newcomer_in_mjd_debug" : "remote_newcomer_in_mjd");
            } catch (Exception e) {
                e.printStackTrace();
                reward = 0;
            }
        } else {
            try {
                reward = FirebaseRemoteConfig.getInstance().getLong(AppConfig.isDebug ? "remote_newcomer_us_mjd_debug" : "remote_newcomer_us_mjd");
            } catch (Exception e) {
                e.printStackTrace();
                reward = 0;
            }
        }

        // The long is narrowed with a cast, so a value beyond int range wraps around.
        return (int) reward;
    }

    public static boolean isOfflineRewardEnabled() {
        long enable = 0;
        try {
            enable = FirebaseRemoteConfig.getInstance().getLong(AppConfig.isDebug ? "remote_obtain_offline_reward_debug" : "remote_obtain_offline_reward");
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the reward getter, an exception here defaults to enabled. Only the exact
            // value 1 counts as enabled, so 0 or 2 both mean disabled.
            enable = 1;
        }

        return enable == 1;
    }

    public static String getRemoteString(String key) {
        // A failed read returns this initial value.
        String value = "";
        try {
            value = FirebaseRemoteConfig.getInstance().getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void fetchRemoteConfig() {
        try {
            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

            // Debug builds set the minimum interval to 0 so every call fetches. Release builds
            // reuse values fetched within the last 3600 seconds, one hour.
            long cacheExpiration = AppConfig.isDebug ? 0 : 3600;

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(cacheExpiration)
                    .build();
            remoteConfig.setConfigSettings(configSettings);
            // The XML defaults answer the getters for any key the fetched config lacks.
            remoteConfig.setDefaults(R.xml.remote_config_defaults);

            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            //noinspection ConstantConditions
                            Timber.d("Remote Config params updated: %s", task.getResult());
                            // Sticky posting keeps the last event in EventBus, so a subscriber
                            // that registers after the fetch still receives it.
                            EventBus.getDefault().postSticky(new RemoteConfigUpdatedEvent());
                        } else {
                            Timber.e("Remote Config Fetch Failed");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
