// Stand-in for the com.willy.ratingbar (SimpleRatingBar) star rating view, which no registry here
// serves: a horizontal row of five stars; tapping star n sets the rating to n and tells the
// listener (fromUser true), setRating from code tells it with fromUser false.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;
    private float rating;
    private Drawable emptyDrawable = star(0xFFBDBDBD);
    private Drawable filledDrawable = star(0xFFFFB300);
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    /**
     * XML attributes such as star count, step size or drawables go unread, so there are always
     * five stars, filled a whole star at a time.
     */
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NUM_STARS; i++) {
            final int value = i + 1;
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 8, 0, size / 8, 0);
            star.setOnClickListener(v -> setRating(value, true));
            addView(star, params);
        }
        updateStars();
    }

    /**
     * Plain coloured circles stand in for the library's default star drawables.
     */
    private static Drawable star(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    private void updateStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < rating ? filledDrawable : emptyDrawable);
        }
    }

    private void setRating(float rating, boolean fromUser) {
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        updateStars();
        if (listener != null) listener.onRatingChange(this, this.rating, fromUser);
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setEmptyDrawableRes(int res) {
        emptyDrawable = getContext().getDrawable(res);
        updateStars();
    }

    public void setFilledDrawableRes(int res) {
        filledDrawable = getContext().getDrawable(res);
        updateStars();
    }
}
