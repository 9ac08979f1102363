/*
 * A ruler over one day that the user drags sideways. The line in the middle marks the chosen time
 * of day; the recordings of the day are drawn as bars, plan recordings (TimePart) and alarm
 * recordings (TimePart2) in two colours. Dragging reports the marked time through onScroll, and
 * letting go through onScrollFinish.
 */
package com.taltemex.freecam.introduction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimeScaleView extends View {

    /**
     * Both callbacks get the time under the middle line, cut to whole seconds and split into hour,
     * minute and second; at the far right end of the ruler they get 24, 0, 0.
     */
    public interface OnScrollListener {
        void onScroll(int hour, int min, int sec);

        void onScrollFinish(int hour, int min, int sec);
    }

    /**
     * A recording from its start to its end time of day.
     */
    public static class TimePart {
        /**
         * Seconds since midnight, for example 1:30:15 gives 3600 + 1800 + 15 = 5415; start and end
         * are not checked against each other or the day's range.
         */
        final int start;
        final int end;

        public TimePart(int sHour, int sMinute, int sSeconds, int eHour, int eMinute, int eSeconds) {
            start = sHour * 3600 + sMinute * 60 + sSeconds;
            end = eHour * 3600 + eMinute * 60 + eSeconds;
        }
    }

    /**
     * An alarm recording, drawn in the second colour.
     */
    public static class TimePart2 extends TimePart {
        /**
         * Differs from TimePart only by its type, which onDraw tests to pick the orange colour.
         */
        public TimePart2(int sHour, int sMinute, int sSeconds, int eHour, int eMinute, int eSeconds) {
            super(sHour, sMinute, sSeconds, eHour, eMinute, eSeconds);
        }
    }

    private static final int DAY = 24 * 3600;
    private final List<TimePart> mParts = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 80 dp for each hour: at density 2 that is 160 px over 3600 s, about 0.044 px a second, so
     * ten minutes take about 27 px.
     */
    private final float mPxPerSecond;
    private final float mDensity;
    /**
     * Seconds since midnight under the middle line, kept within 0 to DAY by every method that sets
     * it.
     */
    private float mCenter;
    /**
     * The previous touch x, so each move shifts the ruler only by the distance since the last
     * event.
     */
    private float mLastX;
    private OnScrollListener mListener;

    public TimeScaleView(Context context) {
        this(context, null);
    }

    public TimeScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPxPerSecond = 80 * mDensity / 3600;
        mPaint.setTextSize(10 * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    public void clearData() {
        mParts.clear();
        invalidate();
    }

    /**
     * Adds to the bars already held, so clearData comes first when a new day replaces the old one.
     */
    public void addTimePart(List<TimePart> parts) {
        mParts.addAll(parts);
        invalidate();
    }

    public void addTimePart2(List<TimePart2> parts) {
        mParts.addAll(parts);
        invalidate();
    }

    /**
     * Moves the middle line to the given time of day.
     */
    public void setStartTime(int hour, int min, int sec) {
        // Out-of-range times are clamped, for example 25:00:00 becomes 86400, the end of the day.
        mCenter = Math.max(0, Math.min(DAY, hour * 3600 + min * 60 + sec));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                // Keeps a scrolling parent from taking the sideways drag; returning true makes
                // this view receive the moves and the release.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag to the right moves the ruler to earlier times: +80 px at 0.044 px a
                // second moves the centre back about 1800 s.
                mCenter = Math.max(0, Math.min(DAY, mCenter - (event.getX() - mLastX) / mPxPerSecond));
                mLastX = event.getX();
                invalidate();
                if (mListener != null) {
                    int s = (int) mCenter;
                    mListener.onScroll(s / 3600, s % 3600 / 60, s % 60);
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture also reports its final position, as a release does.
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    int s = (int) mCenter;
                    mListener.onScrollFinish(s / 3600, s % 3600 / 60, s % 60);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getWidth() / 2f;
        float h = getHeight();
        for (TimePart part : mParts) {
            mPaint.setColor(part instanceof TimePart2 ? Color.rgb(0xF5, 0x7C, 0x00) : Color.rgb(0x00, 0xB9, 0xF0));
            // Bars fill the lower half of the view; two that overlap are drawn in list order, the
            // later on top.
            canvas.drawRect(x(part.start, mid), h / 2, x(part.end, mid), h, mPaint);
        }
        mPaint.setColor(Color.GRAY);
        // A tick every 10 minutes; the hour ticks are twice as long and labelled, and ticks more
        // than 50 dp off screen are skipped.
        for (int m = 0; m <= 24 * 60; m += 10) {
            float x = x(m * 60, mid);
            if (x < -50 * mDensity || x > getWidth() + 50 * mDensity) {
                continue;
            }
            boolean hour = m % 60 == 0;
            canvas.drawLine(x, 0, x, (hour ? 12 : 6) * mDensity, mPaint);
            if (hour) {
                canvas.drawText(String.format(Locale.US, "%02d:00", m / 60), x, 24 * mDensity, mPaint);
            }
        }
        mPaint.setColor(Color.RED);
        canvas.drawLine(mid, 0, mid, h, mPaint);
    }

    private float x(int second, float mid) {
        // The centre second maps to mid, and each second away shifts x by mPxPerSecond.
        return mid + (second - mCenter) * mPxPerSecond;
    }
}
