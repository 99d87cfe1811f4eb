/*
 * Shows photos as a RecyclerView grid of ImageViews, loading each data entry as an image source
 * through Utils2.loadImage. A click on a row passes its position and string to BaseRvAdapter's
 * listener, when one is set, and getPhotos returns the current entries.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;

import com.mirara.waimaibiz.R;

import java.util.ArrayList;

public class PhotoAdapter2 extends BaseRvAdapter<String> {


    public PhotoAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_photo_layout;
    }

    private void handleItemClick(int position, View view) {
        // Clicks are ignored while no listener is set.
        if (listener != null) {
            listener.onItemClick(position, data.get(position));
        }
    }

    public ArrayList<String> getPhotos() {
        // Returns a new list, so callers can change it without touching the adapter's data.
        return new ArrayList<>(data);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        // The row's root view must be an ImageView, or this cast throws; concatenating "" turns a
        // null entry into the string "null".
        com.dorronor.waimaibiz.util.Utils2.loadImage(context, (ImageView) holder.itemView, data.get(position) + "");
        holder.itemView.setOnClickListener(view -> handleItemClick(position, view));
    }
}
