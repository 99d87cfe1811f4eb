/*
 * Keeps a list of items for a ListView-style adapter: subclasses supply getView, while this class
 * answers count, item and id from the items list and can replace or extend it.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public LayoutInflater inflater;
    protected List<T> items = new ArrayList<T>();
    protected Context context;
    protected int pageSize;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * An empty batch adds nothing and only shows a short toast; a non-empty one is appended to the
     * end of the current list.
     */
    public void appendItems(List<T> items) {
        if (items.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            this.items.addAll(items);
        }
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


}
