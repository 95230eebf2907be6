package com.solmetro.night.moon.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round avatar of a community list item; drawn like CircleImageView.
 */
public class CirclePerconImage extends CircleImageView {
    public CirclePerconImage(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one used when the view is inflated from a layout.
     */
    public CirclePerconImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
