// Stand-in for com.baoyz.widget.PullRefreshLayout (not served on Maven Central): a pull-down
// refresh layout built on the support library's SwipeRefreshLayout, with the library's listener.
package com.baoyz.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class PullRefreshLayout extends SwipeRefreshLayout {

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called when the user pulls the content down far enough to refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }
}
