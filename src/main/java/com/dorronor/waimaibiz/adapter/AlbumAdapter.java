/*
 * Feeds an adapter view with album photos plus one extra cell after them that shows an add icon.
 * setItems and setEditable only store state and do not notify, so the caller must refresh the view
 * for changes to appear; getView reads both on every call. Each row reuses its ViewHolder through
 * the view tag. The checkbox shows only in editable mode and never on the add cell.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    protected Context context;
    protected int itemLimit;
    private List<Item> items = new ArrayList<>();
    private boolean editable = false;

    /**
     * Creates a new instance of the adapter.
     */
    public AlbumAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        // The extra one is the add cell: with 3 photos the count is 4 and position 3 draws the add
        // icon. A null list yields no cells at all, not even the add cell.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than an Item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_album, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (editable) {
            if (position == items.size()) {
                holder.checkbox.setVisibility(View.GONE);
            } else {
                holder.checkbox.setVisibility(View.VISIBLE);
            }
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // Any position below items.size() maps to a photo. Its photo field is turned into text by
        // string concatenation, so a null photo becomes the string "null".
        if (position == items.size()) {
            holder.ivAlbumPhoto.setImageResource(R.mipmap.ic_shop_add);
        } else {
            Item item = items.get(position);
            Utils2.loadImage(context, holder.ivAlbumPhoto, "" + item.photo);
        }
        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.iv_album_photo)
        ImageView ivAlbumPhoto;
        @BindView(com.biz.httputils.R.id.checkbox)
        CheckBox checkbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
