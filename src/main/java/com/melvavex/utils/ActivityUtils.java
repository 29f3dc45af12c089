/*
 * Starts another activity from a given Activity, then replaces the default screen transition with
 * a custom enter and exit animation; all three helpers are stateless static calls.
 */
package com.melvavex.utils;

import android.app.Activity;
import android.content.Intent;

import com.qmuiteam.qmui.R;

public class ActivityUtils {

    /**
     * 带动画启动activity，用于需要返回结果值。
     * @param activity
     * @param intent
     * @param request
     */
    public static void startActivityForResultWithAnimotion(Activity activity,Intent intent,int request){
        activity.startActivityForResult(intent,request);
        // The override comes right after the start call so that it applies to that transition; the
        // enter animation comes from QMUI resources, the exit animation from the app's own.
        activity.overridePendingTransition(R.anim.slide_in_right, com.melvavex.movevc.R.anim.side_out_left);
    }
    /**
     * 带动画启动activity，用于跳转至其他activity
     * @param activity
     * @param intent
     */
    public static void startActivityWithAnimotion(Activity activity,Intent intent){
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, com.melvavex.movevc.R.anim.side_out_left);
    }
    /**
     * 带动画启动activity，用于跳转至其他activity(由下到上弹出)
     * @param activity
     * @param intent
     */
    public static void startActivityWithAnimotionBottomToTop(Activity activity,Intent intent){
        activity.startActivity(intent);
        // Passing 0 as the enter animation gives the incoming activity no animation, so only the
        // outgoing exit animation plays.
        activity.overridePendingTransition(0,com.melvavex.movevc.R.anim.side_out_bottom);
    }
}
