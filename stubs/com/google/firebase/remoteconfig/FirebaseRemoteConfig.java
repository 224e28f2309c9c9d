/*
 * Stand-in for the Firebase Remote Config client: its server is Google's and can't be reached here.
 * The server's values are read from the properties file that the system property
 * "remote.config.file" names; defaults come from an XML resource (<defaultsMap><entry><key/><value/>).
 */
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Properties defaults = new Properties();
    private Properties activated = new Properties();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long fetchedAt;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public void setDefaults(int resourceId) {
        try (XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.setProperty(key, parser.getText());
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "Could not read the defaults", e);
        }
    }

    /**
     * Fetches the server's values and activates them over the defaults; within the minimum fetch
     * interval of the last successful fetch, what it fetched stands.
     *
     * @return true when the activated values changed
     */
    public Task<Boolean> fetchAndActivate() {
        // The returned task is already complete, with values read at once from a local properties
        // file, unlike Firebase, which fetches from its server and completes the task later.
        long now = System.currentTimeMillis();
        if (fetchedAt > 0 && now - fetchedAt < settings.getMinimumFetchIntervalInSeconds() * 1000) {
            return Tasks.forResult(false);
        }
        String path = System.getProperty("remote.config.file");
        if (path == null) {
            return Tasks.forException(new FileNotFoundException("remote.config.file is not set"));
        }
        Properties values = new Properties();
        try (Reader reader = new FileReader(path)) {
            values.load(reader);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        boolean changed = !values.equals(activated);
        activated = values;
        fetchedAt = now;
        return Tasks.forResult(changed);
    }

    /**
     * @throws IllegalArgumentException when the value is no whole number
     */
    public long getLong(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

    public String getString(String key) {
        return activated.getProperty(key, defaults.getProperty(key, ""));
    }

}
