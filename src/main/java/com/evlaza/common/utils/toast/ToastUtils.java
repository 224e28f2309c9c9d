/*
 * Shows short toasts from string resources, using a context that init stores once; init must run
 * before showToast, which reads that stored context.
 */
package com.evlaza.common.utils.toast;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public final class ToastUtils {

    private static Context sContext;

    /**
     * @param context the application's context, which the toasts are shown with
     */
    public static void init(Context context) {
        // Keeps the application context rather than the one given, so an activity passed here is
        // never held by the static field.
        sContext = context.getApplicationContext();
    }

    public static void showToast(@StringRes int resId) {
        Toast.makeText(sContext, resId, Toast.LENGTH_SHORT).show();
    }

}
