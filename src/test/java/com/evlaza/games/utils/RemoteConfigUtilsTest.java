/*
 * Checks RemoteConfigUtils against the file-backed Remote Config. A fetch reads server values from
 * a temp properties file named by remote.config.file, and the getters choose keys by country and
 * debug flag. Without that property the fetch fails and the XML defaults remain. The property and
 * the default locale are JVM-wide, so both are restored after each test.
 */
package com.evlaza.games.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlaza.games.AppTestCase;
import com.evlaza.games.app.config.AppConfig;
import com.evlaza.games.utils.event.RemoteConfigUpdatedEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

public class RemoteConfigUtilsTest extends AppTestCase {

    /**
     * Captured when the test instance is built, before any test changes the locale.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        System.clearProperty("remote.config.file");
        Locale.setDefault(locale);
    }

    @Test
    public void fetchedValuesAreUsed() throws Exception {
        File server = File.createTempFile("remote_config", ".properties");
        server.deleteOnExit();
        // Country and debug choose the key: US reads remote_newcomer_us_mjd (50), IN reads
        // remote_newcomer_in_mjd (500), and IN in debug reads its _debug key (7); the offline
        // reward reads "0" as off and "on" as on.
        Files.write(server.toPath(), ("remote_newcomer_in_mjd=500\nremote_newcomer_us_mjd=50\n"
                + "remote_newcomer_in_mjd_debug=7\nremote_obtain_offline_reward=0\n"
                + "remote_obtain_offline_reward_debug=on\n").getBytes());
        System.setProperty("remote.config.file", server.getPath());

        // App.onCreate initialised a new FirebaseApp for this test, so the config instance is new
        // and no earlier fetch throttles this one.
        RemoteConfigUtils.fetchRemoteConfig();
        // Completion work runs on the main looper; idle drains it so the sticky event and values
        // are in place.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(EventBus.getDefault().getStickyEvent(RemoteConfigUpdatedEvent.class));
        assertEquals(50, RemoteConfigUtils.getNewcomerReward());
        assertFalse(RemoteConfigUtils.isOfflineRewardEnabled());
        // An absent key gives the empty string, not null.
        assertEquals("", RemoteConfigUtils.getRemoteString("remote_missing"));
        Locale.setDefault(new Locale("en", "IN"));
        assertEquals(500, RemoteConfigUtils.getNewcomerReward());
        // Debug switches the reads to the _debug keys.
        AppConfig.isDebug = true;
        assertEquals(7, RemoteConfigUtils.getNewcomerReward());
        assertTrue(RemoteConfigUtils.isOfflineRewardEnabled());
    }

    @Test
    public void failedFetchLeavesTheDefaults() {
        // App.onCreate's fetch ran without remote.config.file and failed; idle runs its callbacks,
        // which post no event.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(EventBus.getDefault().getStickyEvent(RemoteConfigUpdatedEvent.class));
        assertEquals(10, RemoteConfigUtils.getNewcomerReward());
        assertTrue(RemoteConfigUtils.isOfflineRewardEnabled());
        // Defaults are kept as strings, so a numeric key reads back as "100".
        assertEquals("100", RemoteConfigUtils.getRemoteString("remote_newcomer_in_mjd"));
    }

}
