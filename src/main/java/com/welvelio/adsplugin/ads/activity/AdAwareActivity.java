package com.welvelio.adsplugin.ads.activity;

/**
 * Implemented by an activity that the ads plugin deals with. allowsPluginAds() answers whether the
 * plugin may show its own ads over that activity; CleanActivity, which shows its full-screen ad
 * itself, answers false.
 */
public interface AdAwareActivity {
    /**
     * Returning true lets the plugin put its own ads over this activity.
     */
    boolean allowsPluginAds();
}
