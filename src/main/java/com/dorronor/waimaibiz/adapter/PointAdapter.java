/*
 * Shows a list of PoiItem search results; each adapter_point row gives the item's title and
 * snippet. setItems replaces the list without notifying the view, and a null list counts as zero
 * rows. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.mirara.waimaibiz.R;

import java.util.List;

public class PointAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PoiItem> poiItems;

    public PointAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<PoiItem> poiItems) {
        this.poiItems = poiItems;
    }

    @Override
    public int getCount() {
        return poiItems == null ? 0 : poiItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this expects a non-null list and a position inside it.
        return poiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder is created and tagged only for a new row; a recycled row reuses its tagged
        // holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_point, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem poiItem = poiItems.get(position);
        // Both texts are rewritten on every bind, so a recycled row keeps no text from its
        // previous item; the image view is left as the layout sets it.
        holder.mTitleTv.setText(poiItem.getTitle());//name
        holder.mTipTv.setText(poiItem.getSnippet());//地址

        return convertView;
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {
        @BindView(R.id.point_addr_iv)
        ImageView mAddrIv;
        @BindView(R.id.point_title_tv)
        TextView mTitleTv;
        @BindView(R.id.point_tip_tv)
        TextView mTipTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
