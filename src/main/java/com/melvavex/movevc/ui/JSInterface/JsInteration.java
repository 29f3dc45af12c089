package com.melvavex.movevc.ui.JSInterface;

import android.app.Activity;

/**
 * 网页调用原生的接口，WebActivity 把它交给页面，名叫 control. The app's code names no method that
 * the pages call on it, so it exposes none; the pages get the user through androidToH5.
 */
public class JsInteration {

    public JsInteration(Activity activity) {
    }
}
