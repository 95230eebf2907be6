package com.solmetro.night.moon.utils;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

/**
 * Hands every tracked event on to Facebook's AppEventsLogger, which MyApplication activates: the
 * first argument is the event name, the action (and an optional label) go in its parameters.
 */
public class AnalyticsHelper {
    private static AnalyticsHelper instance;
    private final Context context;

    private AnalyticsHelper(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed in is
        // never held by the static instance.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so two threads cannot both create and assign a helper at the same moment.
     */
    public static synchronized AnalyticsHelper getInstance(Context context) {
        // A new application (another process start) gets a helper of its own.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AnalyticsHelper(context);
        }
        return instance;
    }

    public void trackEvent(String category, String action) {
        trackEventWithParam(category, action, null);
    }

    public void trackEventWithParam(String category, String action, String label) {
        // Without an initialised SDK there is no logger to hand the event to.
        if (!FacebookSdk.isInitialized()) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("action", action);
        // With a null label the bundle has no label key at all.
        if (label != null) {
            params.putString("label", label);
        }
        // A new logger is made for every event. For example, trackEvent("LoginActivity", "x") logs
        // the event LoginActivity with action=x.
        AppEventsLogger.newLogger(context).logEvent(category, params);
    }
}
