package com.solmetro.night.moon.view.waveview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning indicator shown on the story item that is playing.
 */
public class SLoadingIndicatorView extends ProgressBar {
    public SLoadingIndicatorView(Context context) {
        // Only the two constructors, for creation in code and inflation from XML; the spinning
        // comes from ProgressBar.
        super(context);
    }

    public SLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
