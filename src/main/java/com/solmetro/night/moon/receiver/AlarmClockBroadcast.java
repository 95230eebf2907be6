/*
 * Turns alarm broadcasts into playback or notices. A clock alarm starts MusicService with the
 * alarmclock action, but only when the alarm's extra matches the saved clock_type. A notice alarm
 * shows a sound or story notification only if its scheduled time, carried forward by whole days,
 * falls within one minute of now.
 */
package com.solmetro.night.moon.receiver;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solmetro.night.moon.service.MusicService;
import com.solmetro.night.moon.utils.NotificationHelper;
import com.solmetro.night.moon.utils.PreferenceUtils;

public class AlarmClockBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        String actionStr = intent.getAction();
        if (actionStr.equals("action_clock")) {
            // Both sides default to 0. An alarm whose alarmclock extra differs from the saved
            // clock_type is ignored.
            if (intent.getIntExtra("alarmclock", 0) == PreferenceUtils.getInt("clock_type", 0)) {
                NotificationHelper.startServiceCompat(context, new Intent(context, MusicService.class).setAction("alarmclock"));
            }
        } else if (actionStr.equals("action_notice")) {
            // only notify when the scheduled time is within one minute of now. A daily alarm keeps
            // its first day's notice_clock, so that is moved on by the whole days since.
            long clock = intent.getLongExtra("notice_clock", 0L);
            // Example: a notice_clock set 3 days and 20 seconds ago gives a ratio just over 3,
            // which rounds to 3. The clock then lands 20 seconds in the past, inside the window.
            // Math.round goes to the nearest day, so a time more than half a day late is moved to
            // the next day and fails the window.
            clock += Math.round((System.currentTimeMillis() - clock) / (double) AlarmManager.INTERVAL_DAY) * AlarmManager.INTERVAL_DAY;
            // notice_type 0 shows the sound notice and 1 the story notice. Any other value shows
            // nothing.
            if (intent.getIntExtra("notice_type", 0) == 0) {
                if (clock < System.currentTimeMillis() + 60000L
                        && clock > System.currentTimeMillis() - 60000L) {
                    NotificationHelper.showSoundNotification(context);
                }
            } else if (intent.getIntExtra("notice_type", 0) == 1) {
                if (clock < System.currentTimeMillis() + 60000L
                        && clock > System.currentTimeMillis() - 60000L) {
                    NotificationHelper.showStoryNotification(context);
                }
            }
        }
    }

}
