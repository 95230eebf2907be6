package com.solmetro.night.moon.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The install channel, read from the manifest's application meta-data "CHANNEL"; "default" when
 * it is not set.
 */
public class ChannelHelper {
    private static ChannelHelper instance;
    private final String channel;

    private ChannelHelper(Context context) {
        String name = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                name = info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        channel = name == null ? "default" : name;
    }

    public static synchronized ChannelHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelHelper(context.getApplicationContext());
        }
        return instance;
    }

    public String getChannel() {
        return channel;
    }
}
