/*
 * Draws the text centred in the view, with BARS vertical lines mirrored on each side of it. While
 * waving, the bar heights step with the clock and onDraw schedules its own next frame. After
 * stopWave, the last invalidate draws flat bars and the loop ends.
 */
package com.solmetro.night.moon.view.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recording indicator: the elapsed time in the middle with a row of bars on each side that
 * move while the wave runs (startWave() .. stopWave()).
 */
public class LineWaveVoiceView extends View {
    private static final int BARS = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private boolean waving;

    public LineWaveVoiceView(Context context) {
        this(context, null);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void startWave() {
        waving = true;
        invalidate();
    }

    public void stopWave() {
        waving = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // ascent is negative, so subtracting half of (descent + ascent) moves the baseline down
        // and centres the text vertically on cy.
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        // gap is a 32nd of the width; for example, 320 px gives 10 px. The first bar sits half the
        // width of "00:00" plus one gap from the centre.
        float gap = getWidth() / 4f / BARS, textHalf = paint.measureText("00:00") / 2 + gap;
        // t advances once per 120 ms, the same interval as the redraw below, so each frame shows
        // the next step of the pattern.
        long t = System.currentTimeMillis() / 120;
        for (int i = 0; i < BARS; i++) {
            // a bar's height steps through a short pattern while waving, flat otherwise
            float h = waving ? cy * (0.2f + ((t + i * 3) % 5) * 0.15f) : cy * 0.1f;
            float dx = textHalf + i * gap;
            canvas.drawLine(cx - dx, cy - h, cx - dx, cy + h, paint);
            canvas.drawLine(cx + dx, cy - h, cx + dx, cy + h, paint);
        }
        // Frames are scheduled only while waving.
        if (waving) postInvalidateDelayed(120);
    }
}
