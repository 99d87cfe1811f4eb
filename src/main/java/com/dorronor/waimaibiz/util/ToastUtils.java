/*
 * Shows a long-duration custom toast with a title and content, built from the jpush_msg_itemview
 * layout, stretched to the screen width and placed at the top 60dp down. Nothing is shown if
 * either string is empty.
 */
package com.dorronor.waimaibiz.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirara.waimaibiz.R;

public class ToastUtils {
    static Toast toast;

    public static void showCustomToast(Context context, String tips, String content) {
        if (TextUtils.isEmpty(tips) || TextUtils.isEmpty(content)) {
            return;
        }
        // The application context is used for the toast and for inflation, so neither keeps the
        // caller's Context.
        Toast toast = new Toast(context.getApplicationContext());
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int width = metric.widthPixels;     // 屏幕宽度
        View view = View.inflate(context.getApplicationContext(), R.layout.jpush_msg_itemview, null);
        LinearLayout msgRoot = (LinearLayout) view.findViewById(R.id.msg_root);
        // The cast requires msg_root's parent in the layout to be a ConstraintLayout; any other
        // parent throws ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) msgRoot.getLayoutParams();
        // The screen width in pixels, taken from the display metrics.
        lp.width = width;
        msgRoot.setLayoutParams(lp);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView message = (TextView) view.findViewById(R.id.tv_content);
        title.setText(tips);
        message.setText(content);

        toast.setView(view);

        // 60dp converted to pixels for the y offset, for example 180px at density 3.0.
        toast.setGravity(Gravity.TOP, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
