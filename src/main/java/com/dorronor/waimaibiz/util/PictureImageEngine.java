/*
 * Lets the picture selector load every image through Glide. create hands out one shared instance,
 * made on the first call. All four load methods end in the three-argument loadImage, which loads
 * the URL straight into the given ImageView with no resizing or placeholder.
 */
package com.dorronor.waimaibiz.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** PictureSelector's image loader: every picture through Glide. */
public class PictureImageEngine implements ImageEngine {
    /**
     * Held statically, so every call to create after the first returns this same object.
     */
    private static PictureImageEngine instance;

    public static PictureImageEngine create() {
        if (instance == null) instance = new PictureImageEngine();
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }
}
