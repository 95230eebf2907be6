/*
 * Holds one Activity given at construction and returns it, so the activity factory can supply it.
 */
package com.solmetro.night.moon.di;

import android.app.Activity;

public class ActivityModule {
    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
