/*
 * A ring that fills clockwise to show how much of the SD card is used, with the percentage in its
 * middle; animatToPercent moves it to a new value.
 */
package com.taltemex.freecam.datamodel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class PercentLemon extends View {

    /**
     * One stroke paint is reused for both the grey track and the blue fill. onDraw sets its colour
     * before each arc, so the order of those calls matters.
     */
    private final Paint mRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    /**
     * The value shown now, from 0 to 100. It starts at 0 and changes only through animatToPercent.
     */
    private float mPercent;

    public PercentLemon(Context context) {
        this(context, null);
    }

    public PercentLemon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scales dp to pixels. For example, a 12 dp stroke becomes 36 px at density 3.
        float density = getResources().getDisplayMetrics().density;
        mRing.setStyle(Paint.Style.STROKE);
        mRing.setStrokeWidth(12 * density);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(20 * density);
        mText.setColor(Color.DKGRAY);
    }

    /**
     * Animates the ring from its present value to percent, 0 to 100.
     */
    public void animatToPercent(float percent) {
        // Animates from the value shown now rather than from 0, so consecutive calls move smoothly
        // from one reading to the next.
        ValueAnimator animator = ValueAnimator.ofFloat(mPercent, percent);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedValue();
                // Each animation frame redraws the ring with the new mPercent.
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the arc's path, so insetting by half its width keeps the whole
        // stroke inside the view.
        float inset = mRing.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The bounds are the largest centred square. For a 300x200 view with a 36 px stroke, size
        // is 200 and inset is 18, which gives bounds 68,18 to 232,182.
        mBounds.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        mRing.setColor(Color.LTGRAY);
        canvas.drawArc(mBounds, 0, 360, false, mRing);
        mRing.setColor(Color.rgb(0x00, 0xB9, 0xF0));
        // The sweep starts at -90, which is 12 o'clock, and goes clockwise at 3.6 degrees per
        // percent. For example, 25 sweeps 90 degrees to 3 o'clock, and 100 closes the ring.
        canvas.drawArc(mBounds, -90, 3.6f * mPercent, false, mRing);
        // %.0f rounds, so 49.6 shows as "50%". Because ascent is negative and descent positive,
        // subtracting their half-sum from the view's centre line centres the text vertically.
        canvas.drawText(String.format(Locale.US, "%.0f%%", mPercent), getWidth() / 2f,
                getHeight() / 2f - (mText.ascent() + mText.descent()) / 2, mText);
    }
}
