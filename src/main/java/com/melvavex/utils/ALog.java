/*
 * Logs any object through android.util.Log, and String.valueOf turns a null into "null".
 */
package com.melvavex.utils;

import android.util.Log;

public class ALog {

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
