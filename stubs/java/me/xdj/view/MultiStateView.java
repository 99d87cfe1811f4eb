// Stand-in for MultiStateView (me.xdj.view:multistateview, not served): a FrameLayout that shows its content or one
// state layout (layout attributes msv_loadingView, msv_emptyView, msv_failView), inflated on first use.
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {
    public static final int STATE_CONTENT = 10001;
    public static final int STATE_LOADING = 10002;
    public static final int STATE_EMPTY = 10003;
    public static final int STATE_FAIL = 10004;

    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<View> stateViews = new SparseArray<>();
    private OnInflateListener onInflateListener;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int state = "msv_loadingView".equals(name) ? STATE_LOADING : "msv_emptyView".equals(name) ? STATE_EMPTY
                    : "msv_failView".equals(name) ? STATE_FAIL : 0;
            if (state != 0) {
                layouts.put(state, attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    public void setViewState(int state) {
        View stateView = stateViews.get(state);
        if (stateView == null && layouts.get(state) != 0) {
            stateView = LayoutInflater.from(getContext()).inflate(layouts.get(state), this, false);
            stateViews.put(state, stateView);
            addView(stateView);
            if (onInflateListener != null) {
                onInflateListener.onInflate(state, stateView);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStateView = stateViews.indexOfValue(child) >= 0;
            child.setVisibility((state == STATE_CONTENT ? !isStateView : child == stateView) ? VISIBLE : GONE);
        }
    }

    public void setOnInflateListener(OnInflateListener listener) {
        this.onInflateListener = listener;
    }

    public interface OnInflateListener {
        void onInflate(int state, View view);
    }
}
