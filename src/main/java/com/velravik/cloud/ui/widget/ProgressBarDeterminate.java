/*
 * Draws a plain progress bar: setProgress stores a clamped value and asks for a redraw, and onDraw
 * fills a rectangle from the left edge whose width is that value's share of the view's width,
 * using one paint colored from a resource.
 */
package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velravik.cloud.R;

/**
 * A thin bar filled from the left to the share of progress out of 100.
 */
public class ProgressBarDeterminate extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint();
    private int progress;

    public ProgressBarDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.velravik_cloud_progress));
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped rather than rejected, e.g. 150 becomes 100 and -5 becomes
        // 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is multiplied first and then divided as a float, so on a view 250 pixels wide,
        // progress 33 fills to 82.5 pixels.
        canvas.drawRect(0, 0, getWidth() * progress / (float) MAX, getHeight(), paint);
    }
}
