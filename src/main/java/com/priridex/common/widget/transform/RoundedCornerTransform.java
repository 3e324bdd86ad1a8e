/*
 * Glide transformation that redraws a bitmap with rounded corners at its own size, ignoring the
 * requested output size. The source is painted through a clamped BitmapShader into a rounded
 * rectangle on a pooled or newly created ARGB_8888 bitmap. getId folds the rounded radius into the
 * cache key.
 */
package com.priridex.common.widget.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornerTransform extends BitmapTransformation {
    /**
     * Corner radius in pixels for this instance.
     */
    private float radius = 0f;

    public RoundedCornerTransform(Context context) {
        this(context, 6);
    }

    public RoundedCornerTransform(Context context, int dp) {
        super(context);
        // Uses the system display density rather than the context's: 6 dp at density 3.0 gives 18
        // px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return toRoundedBitmap(pool, toTransform);
    }

    private Bitmap toRoundedBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        // Reuses a pooled bitmap of the same size and config when one is available; otherwise a
        // new one is created below.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Instances whose radii round to the same pixel count, e.g. 18.0 and 18.4, share one cache
        // key.
        return getClass().getName() + Math.round(radius);
    }
}
