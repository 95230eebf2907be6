/*
 * Logging helpers under one shared tag. The debug methods pass through debugTag(tag, msg), which
 * writes only while AppConstants.debugEnabled is set. Errors are always written.
 */
package com.solmetro.night.moon.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.solmetro.night.moon.app.AppConstants;

/**
 * Log helpers; debug lines are written only while AppConstants.debugEnabled is set.
 */
public class LogUtils {
    private static final String TAG = "LightMusic";

    public static boolean isDebuggable(Context context) {
        // Reads the debuggable flag from the installed app's ApplicationInfo, not from
        // AppConstants.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void debug(String msg) {
        debugTag(TAG, msg);
    }

    public static void debugTag(String msg) {
        debugTag(TAG, msg);
    }

    public static void debugTag(String tag, String msg) {
        if (AppConstants.debugEnabled) {
            // String.valueOf writes a null msg as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        errorTag(TAG, msg);
    }

    public static void errorTag(String tag, String msg) {
        // Unlike debugTag, this has no debugEnabled check.
        Log.e(tag, String.valueOf(msg));
    }
}
