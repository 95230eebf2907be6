package com.welvelio.adsplugin.views;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame a native ad's views are placed in.
 */
public class NativeAdContainer extends FrameLayout {

    /**
     * There is only the code constructor, so the container cannot be inflated from a layout.
     */
    public NativeAdContainer(Context context) {
        super(context);
    }
}
