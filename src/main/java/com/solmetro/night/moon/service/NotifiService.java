/*
 * Keeps the app in the foreground with a fixed notification. Each start first creates a
 * high-importance channel on Android O and above, then posts a custom-layout notification through
 * startForeground. The service offers no binding. It asks the system to redeliver its intent if it
 * is killed.
 */
package com.solmetro.night.moon.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.novel.lightmusic.R;

//常驻前台通知服务
public class NotifiService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    public NotifiService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 添加一个重要程度（渠道的id，渠道的name，渠道的重要程度）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreating a channel with an existing id does not add a second channel, so doing
            // this on every start is allowed.
            NotificationChannel channel = new NotificationChannel("12",
                    "channel_1",
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
        showForegroundNotification();
        // START_REDELIVER_INTENT makes the system restart the service and pass the last intent
        // again after it is killed.
        return Service.START_REDELIVER_INTENT;
    }


    private void showForegroundNotification() {
        RemoteViews layout = new RemoteViews(getPackageName(), R.layout.notification_music);
        // The builder uses the channel id created above. Below Android O the id is ignored and the
        // priority applies instead.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "12");
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.logo)
                .setTicker("")
                .setTicker("", layout)
                .setContent(layout)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setAutoCancel(false)
                .setContentText(getResources().getString(R.string.app_name));
        try {

            Notification notification;
            if (builder != null)
                notification = builder.build();
            else
                notification = null;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            // The plain assignment replaces every flag set so far, so the final set is
            // ONGOING_EVENT, NO_CLEAR and FOREGROUND_SERVICE from this line and the next two.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
            // Any exception from building or posting is only printed.
            startForeground(1100, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
