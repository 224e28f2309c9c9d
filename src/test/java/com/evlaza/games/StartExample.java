/*
 * Drives the launcher with a deep link and reports what it started. start builds the launcher's
 * intent with the link in "custom", runs the activity through setup, and reads the next intent
 * Robolectric recorded on the application. AppTest reuses start; the test method here takes the
 * link from the "custom" system property.
 */
package com.evlaza.games;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evlaza.games.app.App;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does, opens the launcher as a tapped notification would, with the deep
 * link given as -Dcustom=... in the "custom" extra, and prints the intent the app then started.
 * Not part of the test run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    static Intent start(String deepLink) {
        App app = App.getAppContext();
        Intent intent = new Intent(app, UnityMatchGameActivity.class).putExtra("custom", deepLink);
        // setup runs create, start and resume, so onCreate follows the link before the started
        // intent is read.
        Robolectric.buildActivity(UnityMatchGameActivity.class, intent).setup();
        // Gives null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void start() {
        // Without -Dcustom, getProperty gives null and the launcher gets no link.
        Intent started = start(System.getProperty("custom"));
        System.out.println(started == null ? "The app started no activity." : "The app started " + started.getAction() + " " + started.toUri(0));
    }

}
