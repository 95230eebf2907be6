package com.solmetro.night.moon.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.solmetro.night.moon.ui.main.activity.MainActivity;
import com.novel.lightmusic.R;

/**
 * The daily reminders (AlarmScheduler → AlarmClockBroadcast): at 13:00 to play a sleep sound, at
 * 20:00 to listen to a story. Tapping one opens MainActivity.
 */
public class NotificationHelper {

    public static void showSoundNotification(Context context) {
        showNotice(context, 2185, R.string.sound);
    }

    public static void showStoryNotification(Context context) {
        showNotice(context, 2186, R.string.story);
    }

    private static void showNotice(Context context, int id, int titleRes) {
        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channel "2" holds the reminders, apart from the player's channel "1".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("2",
                "channel_" + "2", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent pendingIntentClick = PendingIntent.getActivity(context, id,
            new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, "2")
            .setSmallIcon(R.mipmap.logo)
            .setContentTitle(context.getString(titleRes))
            .setContentText(context.getString(R.string.notice_text))
            .setContentIntent(pendingIntentClick)
            .setAutoCancel(true)
            .build();
        notificationManager.notify(id, notification);
    }
}
