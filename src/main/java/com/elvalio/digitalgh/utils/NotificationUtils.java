/*
 * Wraps a context so that constructing the object registers a notification channel, and its method
 * returns builders that post to that channel; API 26 is required because channels exist only from
 * Android 8.0.
 */
package com.elvalio.digitalgh.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.RequiresApi;

import com.elvalio.digitalgh.R;

/**
 * Android 8.0及以上的通知（需通知渠道）
 */
@RequiresApi(26)
public class NotificationUtils extends ContextWrapper {

    private static final String CHANNEL_ID = "com.elvalio.digitalgh.channel";
    private static final String CHANNEL_NAME = "后台定位";

    public NotificationUtils(Context context) {
        super(context);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        // Creating a channel whose ID already exists adds no second one, so constructing several
        // instances leaves a single channel.
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    public Notification.Builder getAndroidChannelNotification(String title, String content) {
        // setAutoCancel removes the notification when the user taps it; the caller still sets any
        // intent and posts the notification.
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true);
    }
}
