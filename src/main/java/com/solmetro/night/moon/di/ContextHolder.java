/*
 * Wraps one Context given at construction and stores it in a private field.
 */
package com.solmetro.night.moon.di;

import android.content.Context;

public class ContextHolder {
    private Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
