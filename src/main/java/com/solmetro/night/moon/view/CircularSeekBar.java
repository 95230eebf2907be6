/*
 * Draws two arcs on the same oval each frame: a translucent full circle, then a white arc for the
 * clamped progress. The progress is stored by setProgress, which triggers the redraw.
 */
package com.solmetro.night.moon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: a faint full circle and an arc for progress 0..100 (percent, as the story
 * player and the sound downloads report it), starting at 12 o'clock.
 */
public class CircularSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // Insetting by half the stroke width keeps the stroke inside the view's bounds, so the
        // ring is not cut at the edges.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(0x40FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // -90 degrees is 12 o'clock and the arc runs clockwise at 3.6 degrees per percent. For
        // example, progress 50 sweeps 180 degrees.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
