/*
 * Photo cells are built in code: each is a centre-cropped ImageView that fills the column width
 * and is 80dp tall. The URL at the cell's position is loaded into it through Utils2. setPhotoList
 * sets the items and getPics reads them back.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.dorronor.waimaibiz.util.Utils2;

import java.util.List;

/**
 * Photo cells of a review's picture grid; items are the photo URLs.
 */
public class PhotoAdapter extends BaseListAdapter<String> {

    public PhotoAdapter(Context context) {
        super(context);
    }

    public void setPhotoList(List<String> photoList) {
        setItems(photoList);
    }

    public List<String> getPics() {
        return getItems();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its size and scale settings, so only a newly made ImageView is set
        // up before loading.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Utils2.dp2px(context, 80)));
        }
        Utils2.loadImage(context, imageView, items.get(position));
        return imageView;
    }
}
