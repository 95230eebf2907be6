/*
 * Reuses CircleImageView's clipped drawing but swaps the circle for a rounded rectangle.
 */
package com.solmetro.night.moon.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * An ImageView with rounded corners (novel and story covers).
 */
public class RoundImageView extends CircleImageView {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void buildClip(Path path, int w, int h) {
        // The corner radius is 8 dp converted to pixels. For example, at density 2 it is 16 px.
        float r = 8 * getResources().getDisplayMetrics().density;
        path.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
    }
}
