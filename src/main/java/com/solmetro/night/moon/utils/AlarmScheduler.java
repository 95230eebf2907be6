/*
 * Schedules a daily repeating wake-up broadcast to AlarmClockBroadcast with action
 * "action_notice". It fires at 13:00 for index 0 and at 20:00 for any other index, and carries the
 * index and the first trigger time as extras.
 */
package com.solmetro.night.moon.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.solmetro.night.moon.receiver.AlarmClockBroadcast;

import java.util.Calendar;

public class AlarmScheduler {
  public static void scheduleNotice(Context context, int index) {
    AlarmManager alarmManager =
        (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    Intent intent =
        new Intent(context, AlarmClockBroadcast.class).putExtra("notice_type", index)
            .setAction("action_notice");

    // For example, index 0 at 15:30 sets 13:00 today, which has passed, so the check below moves
    // it to 13:00 tomorrow.
    if (index == 0) {
      calendar.set(Calendar.HOUR_OF_DAY, 13);
    } else {
      calendar.set(Calendar.HOUR_OF_DAY, 20);
    }
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    // A time already past today is first due tomorrow, so it does not fire at once
    if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
      calendar.add(Calendar.DAY_OF_MONTH, 1);
    }
    // Taken once the time is complete, so AlarmClockBroadcast's one-minute window matches it
    intent.putExtra("notice_clock", calendar.getTimeInMillis());

    // index doubles as the request code, so each index keeps its own PendingIntent.
    // FLAG_UPDATE_CURRENT refreshes its extras when the same index is scheduled again, and
    // AlarmManager replaces an alarm set with an equal PendingIntent instead of adding a second
    // one.
    PendingIntent pendingIntent =
        PendingIntent.getBroadcast(context, index, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
          AlarmManager.INTERVAL_DAY, pendingIntent);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
          AlarmManager.INTERVAL_DAY, pendingIntent);
    } else {
      alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
          AlarmManager.INTERVAL_DAY, pendingIntent);
    }
  }
}
