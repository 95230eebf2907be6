package com.solmetro.night.moon.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 日期是不是在今天的之前，包括今天
     * @param timeMillions
     * @param nowMillions
     * @return
     */

    public static boolean isDateOnOrBefore(long timeMillions,long nowMillions ) {
        // Compares year, then month, then day of both times in the default time zone. The first
        // field that differs decides. Returns true when timeMillions falls on the same day as
        // nowMillions or a later one, and false when it falls on an earlier one.
        if(getYear(nowMillions) > getYear(timeMillions)){
            return false;
        }else if( getYear(nowMillions) < getYear(timeMillions)){
            return true;
        }else if (getMonth(nowMillions) > getMonth(timeMillions)){
            return false;
        }else if(getMonth(nowMillions) < getMonth(timeMillions)){
            return true;
        }else if (getDay(nowMillions) > getDay(timeMillions)){
            return false;
        }else if (getDay(nowMillions) < getDay(timeMillions)){
            return  true;
        }else {
            return true;
        }
    }

    /**
     * 日期是不是在什么时辰之前
     * @param timeMillions
     * @param hour
     * @return
     */
    public static boolean isHourAtMost(long timeMillions,int hour){
        boolean hourAtLeast = false;
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe. The
        // hour is 0 to 23 in the default time zone.
        SimpleDateFormat dateFormat0 = new SimpleDateFormat("HH");
        String currentHour = dateFormat0.format(timeMillions);
        int folat = 0 ;
        try{
           folat = Integer.parseInt(currentHour);
        }catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The check is inclusive: at 22:59 with hour 22 the result is true.
        if(folat - hour <= 0){
            hourAtLeast = true;
        }

        return hourAtLeast;
    }
    /**
     * 日期是不是在什么时辰之后
     * @param timeMillions
     * @param hour
     * @return
     */
    public static boolean isHourAtLeast(long timeMillions,int hour){
        boolean hourAtLeast = false;
        SimpleDateFormat dateFormat0 = new SimpleDateFormat("HH");
        String currentHour = dateFormat0.format(timeMillions);
        int folat = 0 ;
        try{
            folat = Integer.parseInt(currentHour);
        }catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The check is inclusive: at 22:00 with hour 22 the result is true.
        if(folat - hour >= 0){
            hourAtLeast = true;
        }
        return hourAtLeast;
    }
    /**
     * day 获取时间的年
     * @param timeMillis
     * @return
     */
    public static int getYear(long timeMillis) {
        // If parsing fails the result is 0, so callers comparing years would see an impossible
        // year.
        SimpleDateFormat dateFormat0 = new SimpleDateFormat("yyyy");
        String currentDay = dateFormat0.format(timeMillis);
        int folat = 0 ;
        try{
            folat = Integer.parseInt(currentDay);
        }catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return folat;
    }

    /**
     * day 获取时间的天
     * @param timeMillis
     * @return
     */
    public static int getDay(long timeMillis) {
        SimpleDateFormat dateFormat0 = new SimpleDateFormat("dd");
        String currentDay = dateFormat0.format(timeMillis);
        int folat = 0 ;
        try{
            folat = Integer.parseInt(currentDay);
        }catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return folat;
    }

    /**
     *  获取时间的月
     * @param timeMillis
     * @return
     */
    public static int getMonth(long timeMillis) {
        SimpleDateFormat dateFormat0 = new SimpleDateFormat("MM");
        String currentDay = dateFormat0.format(timeMillis);
        int folat = 0 ;
        try{
            folat = Integer.parseInt(currentDay);
        }catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return folat;
    }

    /**
     * Formats in the default time zone, e.g. "2020-03-07" with zero padding.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat dateFormat0 = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat0.format(date);
    }

}
