/*
 * Stores and reads simple settings in one SharedPreferences file named "config", opened in private
 * mode. Every accessor first calls initPreferences, which creates the shared static instance on
 * first use only. Whichever context arrives first therefore decides where the instance comes from,
 * and later contexts are ignored. Writes use commit(), which saves synchronously on the calling
 * thread, and its success result is dropped.
 */
package com.solmetro.night.moon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solmetro.night.moon.app.MyApplication;

/**
 * SharedPreferences 操作工具类，底层默认使用 android.content.SharedPreferences
 */
public class PreferenceUtils {

    private static SharedPreferences preferences;

    public static void initPreferences(Context context) {
        if (preferences == null) {
            // A null context falls back to the application instance; both paths open the same file
            // name.
            if (context == null) {
                preferences = MyApplication.getInstance()
                                           .getSharedPreferences("config", Context.MODE_PRIVATE);
            } else {
                preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            }
        }
    }

    public static void putString(String key, String value) {
        initPreferences(MyApplication.getInstance());
        preferences.edit()
                   .putString(key, value)
                   .commit();
    }

    public static String getString(String key, String defaultValue) {
        initPreferences(MyApplication.getInstance());
        return preferences.getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        initPreferences(MyApplication.getInstance());
        preferences.edit()
                   .putInt(key, value)
                   .commit();
    }

    public static int getInt(String key, int defaultValue) {
        initPreferences(MyApplication.getInstance());
        return preferences.getInt(key, defaultValue);
    }

    /**
     * This is the only writer that uses the caller's context, and that matters only if no instance
     * exists yet.
     */
    public static void putBooleanInContext(Context context, String key, boolean value) {
        initPreferences(context);
        preferences.edit()
                   .putBoolean(key, value)
                   .commit();
    }

    public static void putBoolean(String key, boolean value) {
        initPreferences(MyApplication.getInstance());
        preferences.edit()
                   .putBoolean(key, value)
                   .commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        initPreferences(MyApplication.getInstance());
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Takes a boxed Long, and getLong both takes and returns one, so a null value or null default
     * throws on unboxing.
     */
    public static void putLong(String key, Long value) {
        initPreferences(MyApplication.getInstance());
        preferences.edit()
                   .putLong(key, value)
                   .commit();
    }

    public static Long getLong(String key, Long defaultValue) {
        initPreferences(MyApplication.getInstance());
        return preferences.getLong(key, defaultValue);
    }

}
