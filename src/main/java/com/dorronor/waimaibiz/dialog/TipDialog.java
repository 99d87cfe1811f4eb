package com.dorronor.waimaibiz.dialog;

import android.content.Context;
import android.view.View;

/** ConfirmDialog with a content line and a smaller tip line; its buttons do only what the listeners do. */
public class TipDialog extends ConfirmDialog {

    public TipDialog(Context context) {
        super(context);
    }

    public void setContent(String text) {
        setMessageText(text);
    }

    public void setTip(String text) {
        showText(tip, text);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positive.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negative.setOnClickListener(listener);
    }
}
