package com.dorronor.waimaibiz.fragment;

import android.widget.ImageView;

import com.dorronor.waimaibiz.util.Utils2;

/**
 * Image viewer page for a picture file on the device; "url" is its path.
 */
public class LocalImageFragment extends NetImageFragment {

    @Override
    protected void loadImage(ImageView imageView, String path) {
        Utils2.loadImageFile(requireActivity(), path, imageView);
    }
}
