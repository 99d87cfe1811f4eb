// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served): a FrameLayout without pull gestures
// whose startRefresh() calls the listener's onRefresh.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter listener;

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setHeaderView and setBottomView keep nothing, so no header or footer is ever drawn, unlike
     * the library, which adds them and shows them during a pull.
     */
    public void setHeaderView(View headerView) {
    }

    public void setBottomView(View bottomView) {
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
    }

    public void setEnableLoadmore(boolean enable) {
    }

    public void setEnableRefresh(boolean enable) {
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void startRefresh() {
        post(() -> {
            if (listener != null) {
                listener.onRefresh(this);
            }
        });
    }

    /** What pulling up past the list's end does: the listener's onLoadMore. */
    public void startLoadMore() {
        post(() -> {
            if (listener != null) {
                listener.onLoadMore(this);
            }
        });
    }

    public void finishRefreshing() {
    }

    public void finishLoadmore() {
    }
}
