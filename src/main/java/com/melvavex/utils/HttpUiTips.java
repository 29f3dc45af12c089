package com.melvavex.utils;

import android.app.Dialog;
import android.content.Context;

import com.melvavex.widget.LoadingDialog;

/**
 * One loading dialog for the request in progress. A new showDialog closes the previous one first.
 */
public class HttpUiTips {

    private static Dialog sDialog;

    public static void showDialog(Context context, boolean cancelable, String msg) {
        dismissDialog(context);
        sDialog = LoadingDialog.createLoadingDialog(context, msg, cancelable);
        sDialog.show();
    }

    public static void dismissDialog(Context context) {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
