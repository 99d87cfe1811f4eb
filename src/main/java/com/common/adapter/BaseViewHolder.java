/*
 * ViewHolder that looks up child views by id once and caches them, so repeated binds skip
 * findViewById; every setter helper goes through that cache.
 */
package com.common.adapter;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public BaseViewHolder(View view) {
        super(view);
        views = new SparseArray<>();
    }

    /**
     * Cached after the first hit; an id missing from the item view throws
     * IllegalArgumentException. The cast is unchecked, so asking for the wrong view type fails
     * with ClassCastException where the result is used.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view == null) {
                throw new IllegalArgumentException("找不到view");
            }
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(String value, @IdRes int viewId) {
        TextView view = getView(viewId);
        view.setText(value);
    }


    /**
     * An int here is read as a string resource id, not as a number to display.
     */
    public void setText(@StringRes int value, @IdRes int viewId) {
        TextView view = getView(viewId);
        view.setText(value);
    }

    public void setText(CharSequence value, @IdRes int viewId) {
        TextView view = getView(viewId);
        view.setText(value);
    }

    public void setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public void setVisibility(int visibility, @IdRes int viewId) {
        getView(viewId).setVisibility(visibility);
    }
}
