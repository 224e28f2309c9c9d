/*
 * Checks runtime permissions and leads the user to system settings to grant them.
 * showPermissionDialog shows a dialog naming the permission, and its positive button calls
 * openAppSettings. openAppSettings starts the app's details screen, for a result with request code
 * 888 when given an activity, and falls back to the general settings screen if that start throws.
 * The start helpers log each call and ignore a null intent.
 */
package com.evlaza.games.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.happy.ball.brick.R;
import com.evlaza.common.widget.LifecycleDialog;
import com.safedk.android.utils.Logger;

public final class PermissionUtils {

    /**
     * Check the permission is granted by user
     *
     * @param permissions permissions
     * @return true: all permissions granted
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // checkSelfPermission returns 0 for granted and -1 for denied, so the sum is 0 only when
        // every permission is granted. For example, two denials give -2, and an empty list leaves
        // 0 and returns true.
        int denied = 0;
        for (String permission : permissions) {
            denied += ContextCompat.checkSelfPermission(context, permission);
        }
        return denied == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Create Intent which is used to start system permission setting screen
     *
     * @param packageName package name
     * @return Intent
     */
    private static Intent createAppSettingsIntent(String packageName) {
        // The package: URI selects this app's page in system settings.
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        // NEW_TASK lets the intent be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Show dialog asking the user to grant the permission in settings
     *
     * @param context context
     * @param resId   permission name in resource-id
     */
    public static void showPermissionDialog(Context context, @StringRes int resId) {
        showPermissionDialog(context, resId, null);
    }

    /**
     * Show dialog asking the user to grant the permission in settings
     *
     * @param context context
     * @param resId   permission name in resource-id
     */
    public static void showPermissionDialog(Context context, @StringRes int resId,
                                            DialogInterface.OnDismissListener dismissListener) {
        LifecycleDialog.Builder dialog = new LifecycleDialog.Builder(context);
        // The permission's display name is inserted into the permission_open_permission message.
        dialog.setMessage(context.getString(R.string.permission_open_permission, context.getString(resId)));
        dialog.setNegativeButton(R.string.text_cancel);
        dialog.setPositiveButton(R.string.permission_setting);
        dialog.setPositiveClickListener((dialogInterface, i) -> {
            openAppSettings(context);
        });
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    /**
     * Open application details screen
     */
    public static void openAppSettings(Context context) {
        try {
            if (context instanceof Activity) {
                // With an activity, the screen is started for a result under request code 888,
                // which the activity receives when the user comes back.
                startActivityForResult((Activity) context, createAppSettingsIntent(context.getPackageName()), 888);
            } else {
                startActivity(context, createAppSettingsIntent(context.getPackageName()));
            }
        } catch (Exception e) {
            Intent settingIntent = new Intent(Settings.ACTION_SETTINGS);
            settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context instanceof Activity) {
                // The activity path starts a new intent without NEW_TASK, since an activity
                // context needs none; the flagged settingIntent serves only non-activity contexts.
                startActivityForResult((Activity) context, new Intent(Settings.ACTION_SETTINGS), 888);
            } else {
                // A failure in this fallback is not caught and reaches the caller.
                startActivity(context, settingIntent);
            }
        }
    }

    /**
     * Logs the call and starts the activity for a result, ignoring a null intent.
     */
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        // Logging happens before the null check.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Logs the call and starts the activity, ignoring a null intent.
     */
    public static void startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
