/*
 * Viewer page whose view is one FIT_CENTER ImageView made in code; onCreateView passes the "url"
 * argument to loadImage. By default it loads from the network through Utils2, and subclasses
 * override loadImage to use another source.
 */
package com.dorronor.waimaibiz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorronor.waimaibiz.util.Utils2;

/**
 * One page of the image viewer: shows the picture at the "url" argument, fitted to the screen.
 */
public class NetImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // requireArguments throws when the fragment has no arguments.
        loadImage(imageView, requireArguments().getString("url"));
        return imageView;
    }

    protected void loadImage(ImageView imageView, String url) {
        Utils2.loadImage(getContext(), imageView, url);
    }
}
