/*
 * Posts local notifications. showCustomNotification wraps a deep link in an intent for
 * UnityMatchGameActivity, and postNotification turns that intent into a PendingIntent and sets the
 * title and text. buildNotification supplies the shared look: default sound, vibration, accent
 * colour and app icon. Every custom notification uses id 1001 on the "system" channel, so a new
 * one replaces the one still shown.
 */
package com.evlaza.games.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.happy.ball.brick.R;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;

public final class NotificationHelper {

    private static NotificationCompat.Builder buildNotification(Context context, String channelId, @Nullable Bitmap bitmap) {
        // A null context yields null instead of a builder.
        if (context == null) return null;

        NotificationCompat.Builder builder;
        Uri defaultSound = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder = new NotificationCompat.Builder(context, channelId)
                .setSound(defaultSound)
                .setVibrate(new long[]{300, 100, 300, 100})
                .setWhen(System.currentTimeMillis())
                .setColor(ContextCompat.getColor(context, com.evlaza.model.R.color.colorAccent))
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.app_icon);

        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        } else {
            // Without a supplied bitmap, the app icon is decoded from resources and used as the
            // large icon.
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon));
        }
        return builder;
    }

    private static void postNotification(Context context, @Nullable Intent intent, String title, String content, int notificationId,
                                         String channelId, @Nullable Bitmap bitmap) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        PendingIntent pendingIntent;
        // With no intent, a tap opens UnityMatchGameActivity directly and clears the activities
        // above an existing instance.
        if (intent == null) {
            intent = new Intent(context, UnityMatchGameActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // A given intent is wrapped in a task stack that puts UnityMatchGameActivity's
            // declared parent activities beneath it, so Back leads through them.
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
            taskStackBuilder.addParentStack(UnityMatchGameActivity.class);
            taskStackBuilder.addNextIntent(intent);
            // Request code 0 with FLAG_UPDATE_CURRENT makes each new notification reuse the
            // matching PendingIntent and replace its extras, so the latest deep link wins.
            pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String contentTitle = title;
        // A null or empty title falls back to the app name.
        if (TextUtils.isEmpty(contentTitle)) {
            contentTitle = context.getString(R.string.game_app_name);
        }

        notificationManager.notify(notificationId, buildNotification(context, channelId, bitmap)
                .setContentTitle(contentTitle).setContentText(content)
                .setContentIntent(pendingIntent)
                .build());
    }

    /**
     * Show custom local notification message
     *
     * @param context  context
     * @param title    title
     * @param content  content
     * @param deepLink deeplink
     */
    public static void showCustomNotification(Context context, String title, String content,
                                              @Nullable String deepLink) {
        Intent intent = new Intent(context, UnityMatchGameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The deep link travels as the custom extra and may be null.
        intent.putExtra("custom", deepLink);
        postNotification(context, intent, title, content,
                1001, "system", null);
    }

}
