package com.dorronor.waimaibiz.widget;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/** A drop-down that fills the screen below its anchor (the list filters' popups). */
public class PopupWindowFullScreen extends PopupWindow {

    public PopupWindowFullScreen(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect visible = new Rect();
        anchor.getGlobalVisibleRect(visible);
        setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visible.bottom);
        super.showAsDropDown(anchor);
    }
}
