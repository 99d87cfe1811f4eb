package com.dorronor.waimaibiz.util;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressHelper {
    private static KProgressHUD progressDialog;

    public static void dismissProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void showProgress(Context context) {
        // Any dialog still showing is dismissed before the stored one is replaced, so dismissProgress
        // reaches every dialog.
        dismissProgress();
        progressDialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.show();
    }
}
