/*
 * Posts an ongoing, low-importance notification titled with the app name, and removes it by the
 * same fixed id. Creating the channel on each call does not duplicate it, and a repeated notify
 * replaces the earlier notification, so at most one is shown.
 */
package com.tornerex.u00812.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.tornerex.u00812.R;

/**
 * 상태바 위젯 (진행 중 알림)
 */
public class StausBarWidget {
    private static final String CHANNEL_ID = "status_bar";
    private static final int NOTIFICATION_ID = 812;

    public static void addWidget(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getString(R.string.app_name))
                .setOngoing(true).build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    public static void removeWidget(Context context) {
        context.getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
    }
}
