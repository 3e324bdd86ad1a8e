/*
 * Draws a ring-shaped progress view with up to three coloured arcs laid end to end, plus a
 * triangular pointer near the bottom. Setters clamp each progress value to max under the object
 * lock and request a redraw with postInvalidate, so they may be called from any thread. onDraw
 * turns each value into a sweep angle out of 360 against max and picks the pointer colour from
 * those angles. It then paints the pointer, filled background, base ring and the three arcs in
 * that order, each later layer over the earlier ones. All geometry comes from the measured width.
 */
package com.priridex.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.priridex.common.R;

/**
 * 描述：自定义圆形进度条
 */
public class RoundProgressBar extends View {

    /**
     * Raw progress values, each kept in 0..max by its setter; the matching angle fields are
     * recomputed on every draw.
     */
    private int progress;//当前进度
    private float progressAngle;//占比角度
    private int secondProgress;//额外进度（第二进度）
    private float secondProgressAngle;//第二进度对应角度
    private int thirdProgress;
    private float thirdProgressAngle;//第三进度对应角度
    /**
     * Set on each draw to half the measured width; the ring, background and pointer are all placed
     * around (radius, radius).
     */
    private float radius;//半径
    /**
     * Divisor for every angle; when it is 0 the divisions use 0.001 instead, so they never divide
     * by zero.
     */
    private int max;//进度最大值
    private float strokeWidth;//圆环宽度
    private int circleColor;//圆环颜色
    private int progressColor;
    private int secondProgressColor;
    private int thirdProgressColor;
    private int backgroundColor;//背景颜色

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attribute defaults when absent: a red ring, green for all three arcs, a white background, a
     * ring width of 4 pixels (getDimension returns pixels) and a max of 100.
     */
    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        circleColor = typedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
        progressColor = typedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
        secondProgressColor = typedArray.getColor(R.styleable.RoundProgressBar_roundSecondProgressColor, Color.GREEN);
        thirdProgressColor = typedArray.getColor(R.styleable.RoundProgressBar_roundThirdProgressColor, Color.GREEN);
        backgroundColor = typedArray.getColor(R.styleable.RoundProgressBar_backgroundColor,
                Color.WHITE);
        strokeWidth = typedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 4);
        max = typedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        radius = (getMeasuredWidth() / 2);
        // The indicator colour depends on the current angles, so they are worked out before it is drawn.
        progressAngle = (int) (360 * progress / (max == 0 ? 0.001 : max));
        // The divisor is a double, so this is not integer division: a value of 30 with max 100
        // gives 10800 / 100.0 = 108.0 degrees.
        secondProgressAngle = (float) (360 * secondProgress / (max == 0 ? 0.001 : max));
        thirdProgressAngle = (float) (360 * thirdProgress / (max == 0 ? 0.001 : max));
        //绘制指针
        drawIndicator(canvas);
        //绘制背景
        drawBackground(canvas);
        //绘制圆环
        drawRing(canvas);
        //绘制进度
        progressAngle = drawProgress(canvas);
        // Each arc starts where the previous ones end: with max 100 and values 25, 25 and 10 the
        // arcs cover 0–90, 90–180 and 180–216 degrees, where 0 is the 3 o'clock position and
        // angles grow clockwise.
        secondProgressAngle = drawSecondProgress(canvas, progressAngle);
        thirdProgressAngle = drawThirdProgress(canvas, progressAngle + secondProgressAngle);
    }

    //绘制背景
    private void drawBackground(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);//防锯齿
        paint.setDither(true);

        paint.setColor(backgroundColor);
        // Filled disc of radius radius - strokeWidth + 5 drawn under the ring; it paints over any
        // part of the pointer that lies inside it.
        canvas.drawCircle(radius, radius, radius - strokeWidth + 5, paint);
    }

    //绘制圆环
    private void drawRing(Canvas canvas) {

        Paint paint = new Paint();
        paint.setColor(circleColor);
        paint.setAntiAlias(true);//防锯齿
        paint.setDither(true);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The stroke is centred on the path, so a radius of radius - strokeWidth / 2 keeps the
        // whole ring inside the view's width.
        canvas.drawCircle(radius, radius, radius - strokeWidth / 2, paint);
    }

    //绘制进度
    private float drawProgress(Canvas canvas) {

        Paint paint = new Paint();
        paint.setColor(progressColor);
        paint.setAntiAlias(true);//防锯齿
        paint.setDither(true);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        // Cast to whole degrees, while the second and third arcs keep fractional angles.
        int sweepAngle = (int) (360 * progress / (max == 0 ? 0.001 : max));
        // Same inset as the ring, so the arcs lie exactly on top of it.
        RectF oval = new RectF(strokeWidth / 2, strokeWidth / 2, radius * 2 - strokeWidth / 2, radius * 2 - strokeWidth / 2);

        float startAngle = 0;

        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);

        return sweepAngle;
    }

    //绘制第二进度
    private float drawSecondProgress(Canvas canvas, float startAngle) {
        Paint paint = new Paint();
        paint.setColor(secondProgressColor);
        paint.setAntiAlias(true);
        paint.setDither(true);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        float sweepAngle = (float) (360 * secondProgress / (max == 0 ? 0.001 : max));
        RectF oval = new RectF(strokeWidth / 2, strokeWidth / 2, radius * 2 - strokeWidth / 2, radius * 2 - strokeWidth / 2);
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);

        return sweepAngle;
    }

    //绘制第三进度
    private float drawThirdProgress(Canvas canvas, float startAngle) {
        Paint paint  = new Paint();
        paint.setColor(thirdProgressColor);
        paint.setAntiAlias(true);
        paint.setDither(true);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        float sweepAngle = (float) (360 * thirdProgress /(max == 0 ? 0.001 : max));
        RectF oval = new RectF(strokeWidth / 2, strokeWidth / 2, radius * 2 - strokeWidth / 2, radius * 2 - strokeWidth / 2);
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);

        return sweepAngle;
    }

    //绘制指针
    private void drawIndicator(Canvas canvas) {
        Paint paint = new Paint();
        // Uses the colour of the first arc whose end reaches 180 degrees: with 25, 25 and 10 of
        // 100, 90 is below 180 but 90 + 90 = 180, so the second colour wins. If all arcs together
        // stay below 180, it falls back to the first colour.
        if (progressAngle >= 180) {
            paint.setColor(progressColor);
        } else if (progressAngle + secondProgressAngle >= 180) {
            paint.setColor(secondProgressColor);
        } else if (secondProgressAngle + thirdProgressAngle
                + progressAngle >= 180) {
            paint.setColor(thirdProgressColor);
        } else {
            paint.setColor(progressColor);
        }

        Path path = new Path();
        // Fixed angle in radians, measured from the downward vertical; the two base points sit on
        // the circle, mirrored about the centre line and raised by 5 pixels.
        double angle = 0.28559933214452665;
        float x1 = (float) (radius - radius * Math.sin(angle));
        float y1 = (float) (radius + radius * Math.cos(angle) - 5);
        float x2 = radius;
        float y2 = (float) (2 * radius + (0.4) * radius);
        float x3 = (float) (radius + radius * Math.sin(angle));
        float y3 = y1;

        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();

        canvas.drawPath(path, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Negative values are rejected. Stored progress values are not re-clamped and no redraw is
     * posted, so set max before the progress values.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置进度
     *
     * @param progress 设置当前进度，线程安全的，和UI线程异步
     */
    public synchronized void setProgress(int progress) {
        // Values above max are clamped, e.g. 150 with max 100 is stored as 100; postInvalidate
        // schedules the redraw on the UI thread, so callers may update from a worker thread.
        if (progress < 0) {
            throw new IllegalArgumentException("not less than 0");
        }
        if (progress > max) {
            this.progress = max;
            postInvalidate();
        } else {
            this.progress = progress;
            postInvalidate();
        }
    }

    /**
     * Same rejection, clamp and redraw rules as setProgress.
     */
    public synchronized void setSecondProgress(int secondProgress) {
        if (secondProgress < 0) {
            throw new IllegalArgumentException("not less than 0");
        }
        if (secondProgress > max) {
            this.secondProgress = max;
            postInvalidate();
        } else {
            this.secondProgress = secondProgress;
            postInvalidate();
        }
    }

    public synchronized void setThirdProgress(int thirdProgress) {
        if (thirdProgress < 0) {
            throw new IllegalArgumentException("not less than 0");
        }
        if (thirdProgress > max) {
            this.thirdProgress = max;
            postInvalidate();
        } else {
            this.thirdProgress = thirdProgress;
            postInvalidate();
        }

    }

    /**
     * Requests a redraw from any thread, e.g. after setCircleColor, which does not request one
     * itself.
     */
    public synchronized void invalidateView() {
        this.postInvalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getMax() {
        return max;
    }

}
