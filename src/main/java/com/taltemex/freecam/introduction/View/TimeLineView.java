/*
 * A day's time line whose hour slots have their own widths: map holds the right edge of each slot
 * (the slot of hour h spans map[h] to map[h + 1], map[0] being where 00:00 starts), and hours with
 * recorded events (events[h] > 0) are shaded. The marker stays at map[0] from the left while the
 * user drags the line; the scroll position is the distance dragged from 00:00, reported with the
 * marked time as "HH:mm:ss" while dragging and when let go.
 */
package com.taltemex.freecam.introduction.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeLineView extends View {

    public interface OnScrollListener {
        void onScroll(String time, int x);

        void onScrollStop(String time, int postion);
    }

    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{2}):(\\d{2})");
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Map<Integer, Integer> mMap;
    private int[] mEvents;
    private int mPosition;
    private float mLastX;
    private OnScrollListener mListener;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    /**
     * Takes the slot edges and event counts and moves the marker to the time of day found in time
     * (its last "HH:mm:ss").
     */
    public void initData(Map<Integer, Integer> map, int[] events, String time) {
        mMap = map;
        mEvents = events;
        Matcher m = TIME.matcher(time);
        int seconds = 0;
        while (m.find()) {
            seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Integer.parseInt(m.group(3));
        }
        int hour = Math.min(23, seconds / 3600);
        mPosition = edge(hour) - edge(0) + (edge(hour + 1) - edge(hour)) * (seconds - hour * 3600) / 3600;
        invalidate();
    }

    private int edge(int hour) {
        return mMap.get(hour);
    }

    private String timeAt(int position) {
        int x = position + edge(0);
        int hour = 0;
        while (hour < 23 && x >= edge(hour + 1)) {
            hour++;
        }
        int seconds = Math.min(24 * 3600, hour * 3600 + (x - edge(hour)) * 3600 / Math.max(1, edge(hour + 1) - edge(hour)));
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mPosition = Math.max(0, Math.min(edge(24) - edge(0), mPosition - (int) (event.getX() - mLastX)));
                mLastX = event.getX();
                invalidate();
                if (mListener != null) {
                    mListener.onScroll(timeAt(mPosition), mPosition);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onScrollStop(timeAt(mPosition), mPosition);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMap == null) {
            return;
        }
        int shift = mPosition;
        for (int h = 0; h <= 24; h++) {
            float x = edge(h) - shift;
            if (h < 24 && mEvents[h] > 0) {
                mPaint.setColor(Color.rgb(0xB3, 0xE9, 0xFA));
                canvas.drawRect(x, getHeight() / 2f, edge(h + 1) - shift, getHeight(), mPaint);
            }
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(x, 0, x, getHeight() / 3f, mPaint);
            canvas.drawText(String.format(Locale.US, "%02d:00", h), x + 2, getHeight() / 3f + mPaint.getTextSize(), mPaint);
        }
        mPaint.setColor(Color.RED);
        canvas.drawLine(edge(0), 0, edge(0), getHeight(), mPaint);
    }
}
