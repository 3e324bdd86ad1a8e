/*
 * Draws water in a circle. onDraw builds a circle path inset by the border width, traces the sine
 * surface across the full width into a shape closed along the bottom, clips to the circle, fills
 * the shape, then strokes the border. Each setter stores its value and invalidates, so every
 * change, including every animation frame of waveShift, redraws from scratch.
 */
package com.priridex.common.widget.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.priridex.common.R;

/**
 * A circle filled with water to waterLevel (0..1) whose surface is a sine wave; waveShift (0..1)
 * moves the wave along by that part of its length, so animating it makes the water flow.
 */
public class WaveView extends View {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private final Path circle = new Path();
    private float waveShift;
    private float waterLevel = 0.5f;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(ContextCompat.getColor(context, R.color.wave_water));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveShift(float waveShift) {
        this.waveShift = waveShift;
        invalidate();
    }

    public void setWaterLevel(float waterLevel) {
        this.waterLevel = waterLevel;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        float border = borderPaint.getStrokeWidth();
        circle.reset();
        circle.addCircle(w / 2, h / 2, r - border, Path.Direction.CW);
        wave.reset();
        // waterLevel 0.5 on a 200 px tall view puts the mean surface at y 100, with crests and
        // troughs 10 px either side.
        float top = h * (1 - waterLevel), amplitude = h / 20f;
        wave.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            // x / w runs from 0 to 1 across the width, so one full period spans the view, and
            // adding waveShift moves the wave by that fraction of a period.
            double angle = 2 * Math.PI * (x / w + waveShift);
            wave.lineTo(x, top + (float) (amplitude * Math.sin(angle)));
        }
        // The int step of 4 can end short of w, and this line brings the shape to the right edge
        // before it closes.
        wave.lineTo(w, h);
        wave.close();
        canvas.save();
        canvas.clipPath(circle);
        canvas.drawPath(wave, wavePaint);
        canvas.restore();
        if (border > 0) {
            // The stroke is centred on radius r - border / 2, so it covers the ring between r -
            // border and r, just outside the clipped water.
            canvas.drawCircle(w / 2, h / 2, r - border / 2, borderPaint);
        }
    }
}
