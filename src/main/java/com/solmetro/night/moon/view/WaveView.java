package com.solmetro.night.moon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circles that grow from the centre and fade out while a sound plays; start() begins the
 * animation, which redraws every frame while the view is shown.
 */
public class WaveView extends View {
    private static final long PERIOD = 3000L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means not started; start() sets it only once, so later calls keep the running phase.
     */
    private long startTime = -1;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        if (startTime < 0) {
            startTime = System.currentTimeMillis();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (startTime < 0) return;
        float max = Math.min(getWidth(), getHeight()) / 2f;
        int color = paint.getColor();
        for (int i = 0; i < 3; i++) {
            // three circles a third of a period apart
            float f = ((System.currentTimeMillis() - startTime + i * PERIOD / 3) % PERIOD) / (float) PERIOD;
            // f runs from 0 to 1. For example, 1000 ms in, f is 0.33, 0.67 and 0 for the three
            // circles. The radius grows and the alpha falls with f.
            paint.setAlpha((int) (Color.alpha(color) * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * f, paint);
        }
        // setAlpha changed the paint's colour; restoring it keeps the next frame from fading an
        // already faded alpha.
        paint.setColor(color);
        // Redraws about every 16 ms for as long as the view is VISIBLE.
        if (getVisibility() == VISIBLE) postInvalidateDelayed(16);
    }
}
