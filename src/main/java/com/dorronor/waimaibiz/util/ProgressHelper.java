package com.dorronor.waimaibiz.util;

import android.content.Context;

import com.kaopiz.kprogresshud.g_2;

public class ProgressHelper {
    private static g_2 progressDialog;

    public static void dismissProgress() {
        if (null != progressDialog && progressDialog.j()) {
            progressDialog.i();
            progressDialog = null;
        }
    }

    public static void showProgress(Context context) {
        // Each call overwrites the stored dialog, so dismissProgress only reaches the most recent
        // one.
        progressDialog = g_2.g(context)
                .v(g_2.c_2.SPIN_INDETERMINATE);
        progressDialog.x();
    }
}
