/*
 * Formats a millisecond duration as zero-padded minutes and seconds.
 */
package com.solmetro.night.moon.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class TimeFormatUtils {

    private static ThreadLocal<DateFormat> dateFormats = new ThreadLocal<DateFormat>();


    public static String formatDuration(long duration, SimpleDateFormat sdf) {
        // Truncates to whole seconds, and minutes don't wrap at 60, so 3,725,000 ms gives "62:05".
        int second = (int) (duration / 1000);

        int m = second / 60;
        int s = second % 60;

        return String.format("%02d:%02d", m, s);
    }

}
