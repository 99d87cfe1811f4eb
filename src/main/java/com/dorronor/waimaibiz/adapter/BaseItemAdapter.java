/*
 * Base for RecyclerView adapters whose rows are data-binding layouts: subclasses give a layout id
 * per view type, and onCreateViewHolder inflates it and wraps the binding in a BindingViewHolder.
 * The adapter owns the item list; addData and clearData change it without notifying, so callers
 * must call a notify method afterwards, as DineInOrderPages does after each page. The two
 * listeners are only stored here; binding rows and calling them is left to the subclasses'
 * onBindViewHolder.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * List adapter whose rows are data-bound layouts. A row tap goes to the item click listener
 * (position, item); row buttons go to the action listener (position, item, action).
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {
    /**
     * getData returns this live list, so changes made through it alter the rows directly.
     */
    private final List<T> data = new ArrayList<>();
    private Function2<Integer, T, Unit> onItemClickListener;
    private Function3<Integer, T, Integer, Unit> onItemActionListener;

    protected abstract int getLayoutId(int viewType);

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated unattached because RecyclerView adds the row view to the parent
        // itself.
        return new BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(viewType), parent, false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    public void addData(List<T> list) {
        // A null list is ignored, so a response without items adds no rows.
        if (list != null) {
            data.addAll(list);
        }
    }

    public void clearData() {
        data.clear();
    }

    public Function2<Integer, T, Unit> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(Function2<Integer, T, Unit> listener) {
        onItemClickListener = listener;
    }

    public Function3<Integer, T, Integer, Unit> getOnItemActionListener() {
        return onItemActionListener;
    }

    public void setOnItemActionListener(Function3<Integer, T, Integer, Unit> listener) {
        onItemActionListener = listener;
    }
}
