/*
 * Builds and shows an AlertDialog through a fluent Builder. The message, negative button and
 * dismiss listener go straight to the wrapped AlertDialog.Builder. The positive button's text and
 * listener are held in fields and applied only in show, so setPositiveButton and
 * setPositiveClickListener can be called in either order.
 */
package com.evlaza.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;

public final class LifecycleDialog {

    public static class Builder {

        private final AlertDialog.Builder builder;
        /**
         * Stays zero unless setPositiveButton is called, and show applies it either way.
         */
        private int positiveTextId;
        private DialogInterface.OnClickListener positiveClickListener;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** The negative button only closes the dialog. */
        public Builder setNegativeButton(@StringRes int textId) {
            builder.setNegativeButton(textId, null);
            return this;
        }

        public Builder setPositiveButton(@StringRes int textId) {
            positiveTextId = textId;
            return this;
        }

        public Builder setPositiveClickListener(DialogInterface.OnClickListener listener) {
            positiveClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            builder.setOnDismissListener(listener);
            return this;
        }

        public AlertDialog show() {
            // Applied here rather than in the setters, so a listener set after the text still
            // reaches the button.
            builder.setPositiveButton(positiveTextId, positiveClickListener);
            return builder.show();
        }
    }

}
