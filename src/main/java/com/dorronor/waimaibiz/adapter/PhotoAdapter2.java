package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.j0;

import c.h.a.d_2;
import c.h.a.e_2;

import com.mirara.waimaibiz.R;

import java.util.ArrayList;

public class PhotoAdapter2 extends d_2<String> {


    public PhotoAdapter2(Context context) {
        super(context);
    }

    @Override
    public int c(int viewType) {
        return R.layout.list_item_photo_layout;
    }

    private void handleItemClick(int position, View view) {
        if (d != null) {
            d.a(position, c_4.get(position));
        }
    }

    /**
     * Returns a new list, so callers can change it without touching the adapter's entries.
     */
    public ArrayList<String> getPhotos() {
        return new ArrayList<>(c_4);
    }

    @Override
    public void onBindViewHolder(@j0 e_2 holder, final int position) {
        // Appending "" turns the entry into a String, and a null entry becomes "null".
        com.dorronor.waimaibiz.util.Utils2.loadImage(b, (ImageView) holder.itemView, c_4.get(position) + "");
        holder.itemView.setOnClickListener(view -> handleItemClick(position, view));
    }
}
