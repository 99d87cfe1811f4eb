/*
 * Builds a new loading dialog from a progress layout and style on each call; the back key
 * dismisses it but touches outside do not, and the caller must show it.
 */
package com.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mirara.waimaibiz.R;

public class DialogUtil {

    /**
     * 加载中提示
     */
    public static Dialog getLoadingDialog(Context context) {
        View loadingView =
                LayoutInflater.from(context).inflate(R.layout.ypplib_dialog_progress, null);
        Dialog loadingDialog = new Dialog(context, R.style.YpplibLoadingDialogStyle);
        loadingDialog.setContentView(loadingView);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }
}
