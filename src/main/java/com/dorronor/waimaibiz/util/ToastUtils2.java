/*
 * Every text toast goes through showToastText as a short toast. show and showTextToast are the
 * same call under other names, and showToastResId first resolves the string resource.
 * showCustomToast builds its own view on the application context, so it needs no context from the
 * caller.
 */
package com.dorronor.waimaibiz.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.dorronor.waimaibiz.MyApplication;

/** Short toasts from text or a string resource, and a centred toast with an icon above the text. */
public class ToastUtils2 {

    public static void showToastText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        showToastText(context, text);
    }

    public static void showTextToast(Context context, String text) {
        showToastText(context, text);
    }

    public static void showToastResId(Context context, int resId) {
        showToastText(context, context.getString(resId));
    }

    public static void showCustomToast(String text, int iconRes) {
        Context context = MyApplication.getAppContext();
        TextView view = new TextView(context);
        int pad = Utils2.dp2px(context, 16);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        // Black at alpha 0xCC, about 80% opaque.
        view.setBackgroundColor(0xCC000000);
        view.setTextColor(0xFFFFFFFF);
        view.setCompoundDrawablePadding(pad / 2);
        // The top drawable puts the icon above the text, half the padding away; an iconRes of 0
        // shows the text alone.
        view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        view.setText(text);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
