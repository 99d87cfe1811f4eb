/*
 * Base RecyclerView adapter that keeps items of type T in its own list, inflates each row from the
 * layout a subclass picks per view type, and wraps it in a BaseViewHolder. Subclasses supply
 * getLayoutResourceId and the binding. The three listener setters only store callbacks for
 * subclasses to use. Item count is the list size unless a subclass overrides it.
 */
package com.common.adapter;

import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.listener.BaseListener;
import com.common.listener.ItemEventListener;
import com.common.listener.OnAdapterViewClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected final LayoutInflater inflater;
    protected final Context context;
    /**
     * Owned by the adapter; addData copies elements into it rather than keeping the caller's list.
     */
    protected final List<T> data;
    protected BaseListener<T> listener;
    protected ItemEventListener<T> eventListener;
    protected OnAdapterViewClickListener<T> onAdapterViewClickListener;

    public BaseRvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = new ArrayList<>();
    }

    /**
     * Appends and ignores null or empty input; it sends no change notification, so the caller has
     * to notify the adapter afterwards.
     */
    public void addData(List<? extends T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        this.data.addAll(data);
    }

    public void clearData() {
        data.clear();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type passed in selects the layout; attaching is left to RecyclerView, hence the
        // false argument.
        int layoutId = getLayoutResourceId(i);
        View view = inflater.inflate(layoutId, viewGroup, false);
        return new BaseViewHolder(view);
    }


    public void setOnItemClickListener(BaseListener<T> listener) {
        this.listener = listener;
    }

    public void setOnItemEventListener(ItemEventListener<T> eventListener) {
        this.eventListener = eventListener;
    }

    public void setOnAdapterViewClickListener(OnAdapterViewClickListener<T> onAdapterViewClickListener) {
        this.onAdapterViewClickListener = onAdapterViewClickListener;
    }

    @LayoutRes
    public abstract int getLayoutResourceId(int viewType);

    @Override
    public int getItemCount() {
        return data.size();
    }
}
