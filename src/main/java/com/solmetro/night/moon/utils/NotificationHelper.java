/*
 * Starts the music service in the way each API level requires and builds the player's ongoing
 * notification. That notification uses a custom RemoteViews layout: tapping the row opens
 * MainActivity, and tapping the state icon sends "change_play_state" to MusicService. It also
 * posts the two reminder notifications through showNotice. These use their own channel, ids and
 * click intents, so they never replace the player notification.
 */
package com.solmetro.night.moon.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.solmetro.night.moon.service.MusicService;
import com.solmetro.night.moon.ui.main.activity.MainActivity;
import com.novel.lightmusic.R;

/**
 * The player's foreground notification, with the service start that needs it from API 26 on.
 * The daily reminders (AlarmScheduler → AlarmClockBroadcast): at 13:00 to play a sleep sound, at
 * 20:00 to listen to a story. Tapping one opens MainActivity.
 */
public class NotificationHelper {

    /**
     * From API 26 on, startForegroundService obliges the started service to call startForeground
     * soon after. The service does this through startForegroundNotification.
     */
    public static void startServiceCompat(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void startForegroundNotification(Service service, boolean isPlaying, String title) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                // Id 2184 differs from the reminder ids 2185 and 2186, so posting a reminder never
                // replaces the player notification.
                service.startForeground(2184, buildNotification(service, isPlaying, title));
            }
        } catch (Exception ignored) {

        }
    }

    private static Notification buildNotification(Context context, boolean isPlaying, String title) {
        NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every build. Creating a channel that already exists with
            // the same values changes nothing. The id "1" must match the builder's channel id
            // below.
            notificationChannel = new NotificationChannel("1",
                "channel_" + "1", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1");
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.notification_music);
        //设置播放器图标
        if (isPlaying) {
            view.setImageViewResource(R.id.notice_state, R.mipmap.notice_icon);
        } else {
            view.setImageViewResource(R.id.notice_state, R.mipmap.notice_icon1);
        }
        view.setTextViewText(R.id.tv_sing_type, title);
        //设置点击图片响应事件
        PendingIntent pendingIntentClick = PendingIntent
            .getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_CANCEL_CURRENT);
        view.setOnClickPendingIntent(R.id.ll_notification, pendingIntentClick);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous PendingIntent on each
        // rebuild, so only the newest one is live.
        PendingIntent pendingIntentClickStopPlayer = PendingIntent.getService(context, 0,
            new Intent(context, MusicService.class)
                .setAction("change_play_state"),
            PendingIntent.FLAG_CANCEL_CURRENT);
        view.setOnClickPendingIntent(R.id.notice_state, pendingIntentClickStopPlayer);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setContent(view);
        //设置小图标
        builder.setSmallIcon(R.mipmap.logo);
        Notification notification = null;
        if (builder != null) {
            notification = builder.build();
        }
        notification.flags = notification.flags | Notification.FLAG_NO_CLEAR;
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags = notification.flags | Notification.FLAG_NO_CLEAR;
        notification.flags = notification.flags | Notification.FLAG_FOREGROUND_SERVICE;
        return notification;
    }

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
        // Using the notification id as the request code keeps the two reminders' PendingIntents
        // distinct even though their Intents are equal.
        PendingIntent pendingIntentClick = PendingIntent.getActivity(context, id,
            new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, "2")
            .setSmallIcon(R.mipmap.logo)
            .setContentTitle(context.getString(titleRes))
            .setContentText(context.getString(R.string.notice_text))
            .setContentIntent(pendingIntentClick)
            .setAutoCancel(true)
            .build();
        // A second reminder of the same kind replaces the first, because it reuses the same id.
        // Auto-cancel removes the notification when it is tapped.
        notificationManager.notify(id, notification);
    }
}
