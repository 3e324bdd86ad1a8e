package com.priridex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priridex.common.R;

/**
 * A row of five stars showing a rating; a star is drawn full when the
 * rating, rounded to whole stars, reaches it. Once a listener is set, a tap on a star rates that
 * many stars and tells the listener; without one the bar only shows.
 */
public class RatingBar extends LinearLayout {

    /**
     * Called with the new rating after a tap; override either method.
     */
    public abstract static class OnRatingChangeListener {
        public void onRatingChange(float rating) {
        }

        public void onRatingChanged(float rating) {
        }
    }

    private float star;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            addView(new ImageView(context));
        }
        setStar(0);
    }

    public void setStar(float star) {
        this.star = star;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(star) ? R.drawable.ic_star_fill : R.drawable.ic_star_empty);
        }
    }

    public float getSelectedStar() {
        return star;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int rated = Math.min(getChildCount(), Math.max(1, (int) (event.getX() * getChildCount() / Math.max(1, getWidth())) + 1));
            setStar(rated);
            listener.onRatingChange(rated);
            listener.onRatingChanged(rated);
        }
        return true;
    }
}
