/*
 * A menu that opens along a quarter arc. The first child is the toggle button, laid out in the
 * bottom right corner; the other children are the menu items (told apart by their tags), hidden
 * until the toggle opens the menu, then laid on an arc around the toggle. Tapping an item reports
 * it with its index among the items and closes the menu.
 */
package com.taltemex.freecam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class XCArcMenuView extends ViewGroup implements View.OnClickListener {

    public interface OnMenuItemClickListener {
        void onClick(View view, int pos);
    }

    private final int mRadius;
    private boolean mOpen;
    private OnMenuItemClickListener mListener;

    public XCArcMenuView(Context context) {
        this(context, null);
    }

    public XCArcMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = (int) (100 * getResources().getDisplayMetrics().density);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
            if (i > 0) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int index = indexOfChild(v);
        if (index > 0 && mListener != null) {
            mListener.onClick(v, index - 1);
        }
        mOpen = index == 0 && !mOpen;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(mOpen ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int size = mRadius;
        for (int i = 0; i < getChildCount(); i++) {
            size = Math.max(size, mRadius + Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()));
        }
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        int w = r - l;
        int h = b - t;
        View toggle = getChildAt(0);
        int tw = toggle.getMeasuredWidth();
        int th = toggle.getMeasuredHeight();
        toggle.layout(w - tw, h - th, w, h);
        int cx = w - tw / 2;
        int cy = h - th / 2;
        int items = getChildCount() - 1;
        for (int i = 1; i <= items; i++) {
            View item = getChildAt(i);
            double angle = items == 1 ? Math.PI / 4 : Math.PI / 2 * (i - 1) / (items - 1);
            int x = cx - (int) (mRadius * Math.sin(angle));
            int y = cy - (int) (mRadius * Math.cos(angle));
            int iw = item.getMeasuredWidth();
            int ih = item.getMeasuredHeight();
            item.layout(x - iw / 2, y - ih / 2, x - iw / 2 + iw, y - ih / 2 + ih);
        }
    }
}
