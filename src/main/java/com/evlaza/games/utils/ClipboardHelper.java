/*
 * Copies a string to the system clipboard as a plain-text clip labelled "text" and confirms with a
 * toast.
 */
package com.evlaza.games.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.happy.ball.brick.R;
import com.evlaza.common.utils.toast.ToastUtils;

public final class ClipboardHelper {

    /**
     * copy to clipboard
     *
     * @param context context
     * @param text text to be copied
     */
    @SuppressWarnings("deprecation")
    public static void copyToClipboard(@NonNull Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, nothing is copied, no toast is shown and the
        // caller gets no signal.
        if (cmb != null) {
            cmb.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtils.showToast(R.string.copy_success);
        }
    }

}
