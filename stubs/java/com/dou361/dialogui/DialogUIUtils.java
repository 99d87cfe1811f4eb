// Stand-in for dialogui (com.dou361.dialogui:jjdxm-dialogui, not served): the bottom sheet list dialog, as an AlertDialog.
package com.dou361.dialogui;

import android.app.AlertDialog;
import android.content.Context;

import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import java.util.List;

public class DialogUIUtils {
    public static BuildBean showSheet(Context context, List<TieBean> datas, CharSequence bottomTxt, int gravity,
                                      boolean cancelable, boolean outsideTouchable, final DialogUIItemListener listener) {
        final CharSequence[] items = new CharSequence[datas.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = datas.get(i).getTitle();
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(items, (d, which) -> listener.onItemClick(items[which], which))
                .setNegativeButton(bottomTxt, (d, which) -> listener.onBottomBtnClick())
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        dialog.getWindow().setGravity(gravity);
        return new BuildBean(dialog);
    }
}
