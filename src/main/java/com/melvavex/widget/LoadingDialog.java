/*
 * Static helpers that build or show dialogs for callers. createLoadingDialog returns an unshown
 * spinner-and-message dialog, and createSignInDialog returns an unshown full-screen sign-in view
 * with its own close button. The caller must call show() on both of these. showBluetoothDialog
 * builds and shows an alert at once, with a shortcut to the system Bluetooth settings.
 */
package com.melvavex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvavex.movevc.R;

public class LoadingDialog extends Dialog {


    private Context context;
    private String msg;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Builds the same view as CustomWaitDialog, but does so immediately on a plain Dialog with the
     * alertView style. Outside touches never cancel it, so cancelable governs only the back key.
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ProgressBar loadingImage = view.findViewById(R.id.progressbar);
        loadingImage.getIndeterminateDrawable().setColorFilter(Color.parseColor("#01AA80"), PorterDuff.Mode.SRC_IN);
        TextView tvMsg = view.findViewById(R.id.tv_loading_msg);
        tvMsg.setText(msg);
        Dialog loadingDialog = new Dialog(context, R.style.alertView);//创建自定义样式dialog
        loadingDialog.setCancelable(cancelable);

        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));//设置布局
        return loadingDialog;
    }

    /**
     * Inflates layout_signin, fills in the bonus text and returns the dialog without showing it.
     * The activity is needed both for inflating and for reading the window's display size.
     */
    public static Dialog createSignInDialog(Activity activity, boolean cancelable, int temporaryPower) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_signin, null);
        Button signin_dimiss=view.findViewById(R.id.signin_dimiss);
        TextView tvTemporaryPower=view.findViewById(R.id.signin_tmp);
        // The value is shown with a leading plus sign, so a temporaryPower of 5 reads "+5".
        tvTemporaryPower.setText("+"+temporaryPower);
        // Declared final so the click listener below can close this same dialog.
        final Dialog loadingDialog = new Dialog(activity, R.style.alertView);//创建自定义样式dialog
        loadingDialog.setCancelable(cancelable);

        loadingDialog.setCanceledOnTouchOutside(false);

        // The default display's width and height, in pixels, become the content size, so the
        // sign-in view fills the whole screen instead of wrapping its content.
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height=display.getHeight();
        loadingDialog.setContentView(view,new ViewGroup.LayoutParams(width,height));//设置布局
        signin_dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check makes a tap that arrives after the dialog is already gone do
                // nothing.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        return loadingDialog;
    }

    /**
     * Unlike the two factories, this shows the alert itself and returns nothing, so the caller
     * gets no handle to dismiss it.
     */
    public static void showBluetoothDialog(Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("设置");
        dialog.setMessage("请在设置中打开蓝牙功能");
        dialog.setNegativeButton("好", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The Bluetooth settings screen is started from the given activity, and the alert
                // is then closed so it is gone when the user returns.
                activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
