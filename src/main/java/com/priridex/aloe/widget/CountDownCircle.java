/*
 * Renders a circular progress ring in four passes on each draw: the full background ring, a
 * gradient arc for the current progress, a rotated pointer bitmap at the arc's end, and a ring of
 * ticks inside it. onDraw recomputes the radius r from the width, and the helpers read that field,
 * so they depend on running after that step. setProgress is the only input that changes the
 * picture; it turns a percentage into sweep degrees and requests a redraw.
 */
package com.priridex.aloe.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.priridex.aloe.R;

/**
 * Draws a full ring track, a gradient progress arc over it, a pointer bitmap and 60 tick marks
 * inside the ring. The view width sets the size, so the height should match it. The reservation
 * screen sets the share of the hold time already used as the progress.
 */
public class CountDownCircle extends View {
    /**
     * Decodes the pointer bitmap once. drawPoint and drawRect both read its size, so every
     * constructor has to call this.
     */
    private void init() {
        mPos = new PointF();
        mBitPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_point);
    }

    public CountDownCircle(Context context) {
        super(context);
        init();
    }

    public CountDownCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

     /**
      * Raw pixels, not dp. The arc rectangle is inset by this amount, so the stroke's centre line
      * sits strokeWidth in from the view's edge.
      */
     private float strokeWidth = 38;        // 画笔宽度
    private float textSize = 0;
    private PointF mPos;
    private float r;
    private String title = "0";
    /**
     * Android measures angles clockwise from 3 o'clock, so 90 starts both the ring and the
     * progress at the bottom.
     */
    private float startAngle = 90;       // 起始角度
    private float sweepAngle = 360;          // 扫过的角度
    /**
     * Progress as sweep degrees, 0..360 for 0..100 percent. It also sets the pointer's angle.
     */
    private float mPresent = 0;        // 进度角给0
    private Bitmap mBitPoint;
    private int maxStep = 3000;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = getWidth();
        // Integer division happens before widening to float: a width of 401 gives r = 200.
        r = x/2;
        // Both axes use the width, so the ring is a circle whose stroke centre has radius r -
        // strokeWidth; for r = 200 that is 162.
        RectF rectF = new RectF(0 + strokeWidth, 0 + strokeWidth, r * 2 - strokeWidth, r * 2 - strokeWidth);

        // Order matters because each pass paints over the previous one: the pointer covers the
        // progress arc, and the ticks are drawn last.
        drawArc(canvas, rectF);
        drawPresArc(canvas, rectF);
        drawPoint(canvas);
        drawRect(canvas);
    }

    /**
     * 绘制底部arc
     */
    private void drawArc(Canvas canvas, RectF rectF) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor( R.color.colorMain));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);

        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);
    }

    /**
     * 绘制进度条
     */
    private void drawPresArc(Canvas canvas, RectF rectF) {
        Paint paint = new Paint();
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.SQUARE);

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);

        // The gradient runs clockwise from 0 degrees (3 o'clock) around the centre, so an arc
        // starting at 90 degrees begins a quarter of the way into the colour change.
        paint.setShader(new SweepGradient(r, r, new int[]{getResources().getColor( R.color.colorMain), getResources().getColor( R.color.white)}, null));

        canvas.drawArc(rectF, startAngle, mPresent, false, paint);
    }

    /**
     * 绘制指针
     */
    private void drawPoint(Canvas canvas) {
        Matrix ma = new Matrix();
        // Turns the bitmap 90 degrees past the arc's end angle; at zero progress that is 180
        // degrees.
        ma.postRotate(startAngle+mPresent+90);
        // Rotation can enlarge the bitmap's bounds, which is why the offsets below centre the
        // rotated copy by its own size and not by mBitPoint's.
        Bitmap bit = Bitmap.createBitmap(mBitPoint, 0, 0, mBitPoint.getWidth(), mBitPoint.getHeight(), ma, true);

        Paint p = new Paint(Paint.DITHER_FLAG);
        double angle = Math.toRadians(startAngle + mPresent);
        // Puts the pointer centre on the ring's centre line at the arc's end. At zero progress the
        // angle is 90 degrees, giving (r, 2r - strokeWidth), the bottom of the ring.
        mPos.set(r + (float) Math.cos(angle) * (r - strokeWidth), r + (float) Math.sin(angle) * (r - strokeWidth));
        canvas.drawBitmap(bit, mPos.x - (bit.getWidth() / 2), mPos.y - (bit.getHeight() / 2), p);
    }

    private void drawRect(Canvas canvas) {
        // 设置画笔
        Paint contentPaint = new Paint();
        contentPaint.setStrokeWidth(5);
        contentPaint.setColor(getResources().getColor( R.color.colorMain));
        // Radius of the outer tick ends, kept inside the stroke, the pointer height and a 20 px
        // gap. With r = 300 and a 40 px pointer it is 202, and each tick runs inward to 177.
        float interval = r - (strokeWidth) - mBitPoint.getHeight() - 20;
        // 60 ticks, 6 degrees apart, starting at 3 o'clock.
        for (int i = 0; i < 60; i++) {
            PointF p = new PointF();
            PointF pE = new PointF();
            p.x = r + (float) Math.cos(Math.PI / 180 * (6 * i)) * interval;
            p.y = r + (float) Math.sin(Math.PI / 180 * (6 * i)) * interval;
            pE.x = r + (float) Math.cos(Math.PI / 180 * (6 * i)) * (interval - 25);
            pE.y = r + (float) Math.sin(Math.PI / 180 * (6 * i)) * (interval - 25);
            canvas.drawLine(p.x, p.y, pE.x, pE.y, contentPaint);
        }
    }

    /**
     * dp 转换为px
     */
    private int dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        int sign = dpValue >= 0 ? 1 : -1;
        // Adds a half with the input's sign before the cast truncates toward zero, so this rounds
        // half away from zero: 10 dp at density 1.25 is 12.5 + 0.5, which gives 13.
        return (int) (dpValue * scale + 0.5f * sign);
    }

    /**
     * Sets the progress arc to percent of the full ring (0..100) and redraws.
     */
    public void setProgress(float percent) {
        // 3.6 degrees per percent: 25 gives 90 degrees, a quarter of the ring.
        mPresent = percent * 3.6f;
        invalidate();
    }

    public void setTextSize(int title_Len) {
        // Counts the characters of the number's decimal form, sign included, so 12345 and -1234
        // both give 5 and pick 30 dp.
        int length = String.valueOf(title_Len).length();
        if (length <= 4) {
             textSize = dpToPx(40);
        } else if (length> 4  && length<=6) {
             textSize = dpToPx(30);
        } else if (length> 6  &&  length<=8) {
             textSize = dpToPx(25);
        } else if (length> 8 ) {
             textSize = dpToPx(20);
        }
    }}
