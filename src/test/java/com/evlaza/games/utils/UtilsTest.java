/*
 * Checks the helper utilities inside the running app through Robolectric shadows. It covers the
 * clipboard copy with its toast and the custom notification with the launcher intent it carries.
 * It also covers the all-or-nothing permission check and the settings dialog, and how
 * openAppSettings falls back when the application's settings intent can't be resolved.
 */
package com.evlaza.games.utils;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.evlaza.games.AppTestCase;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;
import com.happy.ball.brick.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UtilsTest extends AppTestCase {

    @Test
    public void copyToClipboardCopiesAndToasts() {
        ClipboardHelper.copyToClipboard(app, "code-42");

        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("code-42", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customNotificationOpensTheLauncherWithItsDeepLink() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // An empty title falls back to the app name, "Ball Brick"; the later call shows that a
        // null link is also accepted.
        NotificationHelper.showCustomNotification(app, "", "body", "ballbrick://home?tab=1");

        // The helper posts under id 1001, so the second post replaces the first and the later
        // lookup sees the new title.
        Notification notification = shadowOf(manager).getNotification(1001);
        // The channel that App.onCreate created.
        assertEquals("system", notification.getChannelId());
        assertEquals("Ball Brick", notification.extras.getString(Notification.EXTRA_TITLE));
        // A PendingIntent can hold a back stack; the last saved intent is the one opened on tap.
        Intent[] tapped = shadowOf(notification.contentIntent).getSavedIntents();
        Intent intent = tapped[tapped.length - 1];
        assertEquals(UnityMatchGameActivity.class.getName(), intent.getComponent().getClassName());
        // The link travels in the "custom" extra, which UnityMatchGameActivity passes to
        // DeepLinkRouter.
        assertEquals("ballbrick://home?tab=1", intent.getStringExtra("custom"));

        NotificationHelper.showCustomNotification(app, "Title", "body", null);
        assertEquals("Title", shadowOf(manager).getNotification(1001).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void hasPermissionsOnlyWhenAllAreGranted() {
        // Permissions are granted and denied on the application, and the check passes only while
        // every one asked for is granted.
        shadowOf(app).grantPermissions(CAMERA, RECORD_AUDIO);
        assertTrue(PermissionUtils.hasPermissions(app, CAMERA, RECORD_AUDIO));

        shadowOf(app).denyPermissions(RECORD_AUDIO);
        assertFalse(PermissionUtils.hasPermissions(app, CAMERA, RECORD_AUDIO));
    }

    @Test
    public void permissionDialogOpensTheAppSettings() {
        // Uses a real activity, because the dialog and startActivityForResult need one, unlike the
        // application case below.
        Activity activity = Robolectric.buildActivity(UnityMatchGameActivity.class).setup().get();
        boolean[] dismissed = {false};
        // The message puts the resource's text, here the app name, into a fixed sentence.
        PermissionUtils.showPermissionDialog(activity, R.string.game_app_name, dialog -> dismissed[0] = true);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please allow the Ball Brick permission in settings", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idle drains the posted work, so the dismissal and its listener have run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(888, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The data names this app's package with the package: scheme.
        assertEquals(Uri.parse("package:com.happy.ball.brick"), settings.intent.getData());
        assertTrue(dismissed[0]);
    }

    @Test
    public void appSettingsFromTheApplicationFallBackToTheSettings() {
        // From an application context, the intent must carry FLAG_ACTIVITY_NEW_TASK.
        PermissionUtils.openAppSettings(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // assertEquals rather than a mask, so NEW_TASK must be the only flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());

        // checkActivities(true) makes a start fail for intents with no matching activity; only
        // ACTION_SETTINGS is registered, so the app-details start fails and openAppSettings falls
        // back to the general settings.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), new ResolveInfo());
        PermissionUtils.openAppSettings(app);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

}
