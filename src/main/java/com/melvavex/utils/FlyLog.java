/*
 * Info logging under the fixed tag "FlyLog", with a null shown as "null".
 */
package com.melvavex.utils;

import android.util.Log;

public class FlyLog {

    private static final String TAG = "FlyLog";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
