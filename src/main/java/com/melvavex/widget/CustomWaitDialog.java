/*
 * Shows a wait dialog made of a tinted progress spinner and a message, built from the
 * dialog_loading layout. The constructor only stores the message and the cancelable flag. The view
 * is built in onCreate, which the Dialog base class runs when the dialog is first shown.
 */
package com.melvavex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvavex.movevc.R;

public class CustomWaitDialog extends Dialog {
    /**
     * Read only in onCreate, so the text shown is the one passed to the constructor.
     */
    private String msg = "";
    private Context context;
    private boolean cancelable;

    public CustomWaitDialog(Context context, int style, String msg, boolean cancelable) {
        super(context, style);
        this.context = context;
        this.msg = msg;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(context, R.layout.dialog_loading, null);
        ProgressBar loadingImage = v.findViewById(R.id.progressbar);
        // SRC_IN keeps the spinner's shape but replaces its colour with the given one.
        loadingImage.getIndeterminateDrawable().setColorFilter(Color.parseColor("#01AA80"), PorterDuff.Mode.SRC_IN);
        TextView tvMsg = v.findViewById(R.id.tv_loading_msg);
        tvMsg.setText(msg);
        setCanceledOnTouchOutside(false);// 点击对话框外部不可取消
        // Touches outside are already blocked, so this flag only decides whether the back key can
        // cancel.
        setCancelable(cancelable);
        setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

}
