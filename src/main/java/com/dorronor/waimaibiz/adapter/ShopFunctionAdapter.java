/*
 * Shows a grid or list of shop functions, each with an icon resource and a title taken from two
 * parallel lists at the same index. getView reuses a row's ViewHolder through the view tag and
 * sets the image resource and text for that position. The adapter keeps the lists it was given
 * rather than copies, so changes made to them by the caller appear once the view refreshes.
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

import com.mirara.waimaibiz.R;

import java.util.ArrayList;

public class ShopFunctionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<String> titles;
    private ArrayList<Integer> icons;

    public ShopFunctionAdapter(Context context, ArrayList<Integer> icons, ArrayList<String> titles) {
        this.context = context;
        this.icons = icons;
        this.titles = titles;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count follows icons alone, so titles must have at least as many entries: with
        // four icons and three titles, binding the fourth row throws IndexOutOfBoundsException.
        return icons == null ? 0 : icons.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than any icon or title.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_shop_function, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each icons entry is used as a drawable resource id.
        viewHolder.image.setImageResource(icons.get(position));
        viewHolder.title.setText(titles.get(position));
        return convertView;
    }

    static class ViewHolder {

        /**
         * The ids come from the com.biz.httputils R class, not the app's own R, and must both be
         * present in adapter_shop_function.
         */
        @BindView(com.biz.httputils.R.id.image)
        ImageView image;
        @BindView(com.biz.httputils.R.id.title)
        TextView title;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
