/*
 * A LinearLayoutManager with the default vertical, non-reversed layout. It adds nothing else.
 */
package com.solmetro.night.moon.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The reader's vertical list layout.
 */
public class MyLinerLayoutManager extends LinearLayoutManager {
    public MyLinerLayoutManager(Context context) {
        super(context);
    }
}
