package com.solmetro.night.moon.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 日期是不是在今天的之前，包括今天
     * @param timeMillis
     * @param nowMillis
     * @return
     */

    public static boolean isDateOnOrBefore(long timeMillis,long nowMillis ) {
        // Compares year, then month, then day of both times in the default time zone. The first
        // field that differs decides. Returns true when timeMillis falls on the same day as
        // nowMillis or a later one, and false when it falls on an earlier one.
        if(getYear(nowMillis) > getYear(timeMillis)){
            return false;
        }else if( getYear(nowMillis) < getYear(timeMillis)){
            return true;
        }else if (getMonth(nowMillis) > getMonth(timeMillis)){
            return false;
        }else if(getMonth(nowMillis) < getMonth(timeMillis)){
            return true;
        }else if (getDay(nowMillis) > getDay(timeMillis)){
            return false;
        }else if (getDay(nowMillis) < getDay(timeMillis)){
            return  true;
        }else {
            return true;
        }
    }

    /**
     * 日期是不是在什么时辰之前
     * @param timeMillis
     * @param hour
     * @return
     */
    public static boolean isHourAtMost(long timeMillis,int hour){
        boolean hourAtMost = false;
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe. The
        // hour is 0 to 23 in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
        String currentHour = dateFormat.format(timeMillis);
        int hourValue = 0 ;
        try{
           hourValue = Integer.parseInt(currentHour);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // The check is inclusive: at 22:59 with hour 22 the result is true.
        if(hourValue - hour <= 0){
            hourAtMost = true;
        }

        return hourAtMost;
    }
    /**
     * 日期是不是在什么时辰之后
     * @param timeMillis
     * @param hour
     * @return
     */
    public static boolean isHourAtLeast(long timeMillis,int hour){
        boolean hourAtLeast = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
        String currentHour = dateFormat.format(timeMillis);
        int hourValue = 0 ;
        try{
            hourValue = Integer.parseInt(currentHour);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // The check is inclusive: at 22:00 with hour 22 the result is true.
        if(hourValue - hour >= 0){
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
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String currentYear = dateFormat.format(timeMillis);
        int year = 0 ;
        try{
            year = Integer.parseInt(currentYear);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return year;
    }

    /**
     * day 获取时间的天
     * @param timeMillis
     * @return
     */
    public static int getDay(long timeMillis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
        String currentDay = dateFormat.format(timeMillis);
        int day = 0 ;
        try{
            day = Integer.parseInt(currentDay);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     *  获取时间的月
     * @param timeMillis
     * @return
     */
    public static int getMonth(long timeMillis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
        String currentMonth = dateFormat.format(timeMillis);
        int month = 0 ;
        try{
            month = Integer.parseInt(currentMonth);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return month;
    }

    /**
     * Formats in the default time zone, e.g. "2020-03-07" with zero padding.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

}
