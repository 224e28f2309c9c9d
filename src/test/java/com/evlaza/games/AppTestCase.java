/*
 * Base for Robolectric tests that run inside the real App: it gives them the application and
 * clears process-wide state after each test.
 */
package com.evlaza.games;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.games.app.App;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import timber.log.Timber;

/** A test in the started app. ARouter, EventBus and Timber are one per JVM: each test resets them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected final App app = App.getAppContext();

    @After
    public void resetAppWide() {
        // openDebug comes before destroy, because ARouter's destroy acts only in debug mode.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        // Clears sticky events such as RemoteConfigUpdatedEvent, so a later test never sees one
        // posted earlier.
        EventBus.getDefault().removeAllStickyEvents();
        // App.onCreate plants a DebugTree for every test; uprooting stops the trees piling up.
        Timber.uprootAll();
    }

}
