/*
 * On creation passes the intent's "custom" string to DeepLinkRouter; a missing extra hands it
 * null.
 */
package com.evlaza.games.controller.unity_match_game;

import android.app.Activity;
import android.os.Bundle;

import com.evlaza.games.utils.DeepLinkRouter;

/**
 * The launcher: it will host the Unity game, which is not part of this code. A tapped notification
 * opens it with a deep link in the "custom" extra, which it follows.
 */
public class UnityMatchGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, so after a configuration change the same intent's link is
        // followed again.
        DeepLinkRouter.navigate(getIntent().getStringExtra("custom"));
    }

}
