// Stand-in for the willy ScaleRatingBar library (com.willy.ratingbar), not the real one.
// Written only from how this app calls it. Written in Java so that Kotlin callers can use both
// the `rating` property and the setRating(...) call, as the app does.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a rating from 0 to 5; a fractional rating fills the last star
 * partly. Touching or dragging across the stars sets a whole-star rating (1 to 5; touching left
 * of the first star gives 0) unless the view is disabled or declared with
 * android:isIndicator="true". No custom XML attribute is read: the look is fixed.
 *
 * The listener is called on every change of the value, from setRating as well as from touch.
 */
public class ScaleRatingBar extends View {

    /** Called whenever the rating changes; fromUser is true for changes made by touch. */
    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int NUM_STARS = 5;
    private static final int FILLED_COLOR = 0xFFFFC107;
    private static final int EMPTY_COLOR = 0xFFD6D6D6;
    private static final float DEFAULT_STAR_SIZE_DP = 24f;
    private static final float STAR_GAP_DP = 4f;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final boolean indicator;

    private float rating = 0f;
    private OnRatingChangeListener onRatingChangeListener;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = attrs != null && attrs.getAttributeBooleanValue(ANDROID_NS, "isIndicator", false);
        emptyPaint.setColor(EMPTY_COLOR);
        emptyPaint.setStyle(Paint.Style.FILL);
        filledPaint.setColor(FILLED_COLOR);
        filledPaint.setStyle(Paint.Style.FILL);
    }

    public float getRating() {
        return rating;
    }

    /** Sets the rating, clamped to 0..5, redraws and calls the listener when it changed. */
    public void setRating(float rating) {
        setRatingInternal(rating, false);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    private void setRatingInternal(float value, boolean fromUser) {
        if (Float.isNaN(value)) {
            value = 0f;
        }
        float clamped = Math.max(0f, Math.min(NUM_STARS, value));
        if (clamped == rating) {
            return;
        }
        rating = clamped;
        invalidate();
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = density();
        int starSize = Math.round(DEFAULT_STAR_SIZE_DP * d);
        int gap = Math.round(STAR_GAP_DP * d);
        int wantedWidth = getPaddingLeft() + getPaddingRight() + NUM_STARS * starSize + (NUM_STARS - 1) * gap;
        int wantedHeight = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(
                resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    /** Width given to each star: the content width less the gaps, shared out, capped by height. */
    private float starSize() {
        float gap = STAR_GAP_DP * density();
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float byWidth = (contentWidth - (NUM_STARS - 1) * gap) / NUM_STARS;
        return Math.max(0f, Math.min(byWidth, contentHeight));
    }

    /** Left edge of the star row, which is centred in the content area. */
    private float rowLeft(float size) {
        float gap = STAR_GAP_DP * density();
        float rowWidth = NUM_STARS * size + (NUM_STARS - 1) * gap;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + Math.max(0f, (contentWidth - rowWidth) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0f) {
            return;
        }
        float gap = STAR_GAP_DP * density();
        float left = rowLeft(size);
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float top = getPaddingTop() + (contentHeight - size) / 2f;
        for (int i = 0; i < NUM_STARS; i++) {
            float x = left + i * (size + gap);
            buildStar(x, top, size);
            canvas.drawPath(starPath, emptyPaint);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                int save = canvas.save();
                canvas.clipRect(x, top, x + size * fill, top + size);
                canvas.drawPath(starPath, filledPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    /** A five-pointed star inscribed in the square (x, y, size). */
    private void buildStar(float x, float y, float size) {
        starPath.reset();
        float cx = x + size / 2f;
        float cy = y + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = (k % 2 == 0) ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle));
            float py = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }

    /** Whole-star rating for a touch at x: the number of stars reached, 0 left of the first. */
    private float ratingAt(float x) {
        float size = starSize();
        if (size <= 0f) {
            return rating;
        }
        float gap = STAR_GAP_DP * density();
        float offset = x - rowLeft(size);
        if (offset <= 0f) {
            return 0f;
        }
        int stars = (int) Math.ceil(offset / (size + gap));
        return Math.max(0, Math.min(NUM_STARS, stars));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                setRatingInternal(ratingAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setRatingInternal(ratingAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
                setRatingInternal(ratingAt(event.getX()), true);
                setPressed(false);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
