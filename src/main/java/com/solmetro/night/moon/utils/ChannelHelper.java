package com.solmetro.night.moon.utils;

import android.content.Context;

/** The install channel helper that MyApplication hands to the ads plugin. */
public class ChannelHelper {
    private static ChannelHelper instance;

    /**
     * Synchronized so that two concurrent first calls still share a single instance.
     */
    public static synchronized ChannelHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelHelper();
        }
        return instance;
    }
}
