/*
 * Collects item titles, a cancel title and a listener, then builds the whole menu in code when
 * showMenu runs: a vertical LinearLayout with one white row per title, then the cancel row, in a
 * window pinned to the bottom at full width. Item rows carry their index as a view tag, so the one
 * shared onClick tells items from cancel by the tag alone. The setters only change fields, so they
 * take effect on the next showMenu call.
 */
package com.melvavex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvavex.movevc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bottom menu: one row per item, then a separate cancel row. A tap on an item reports its index
 * (0 for the first item) and closes the menu; cancel only closes it. The views are built in code.
 */
public class ActionSheet extends Dialog implements View.OnClickListener {

    public interface MenuItemClickListener {
        void onItemClick(int itemPosition);
    }

    private Context mContext;
    private String mCancelButtonTitle = "取消";
    /**
     * Titles only accumulate: addItems appends them in argument order and nothing removes them, so
     * a repeated title becomes a second row with its own index.
     */
    private List<String> mItems = new ArrayList<>();
    private MenuItemClickListener mItemClickListener;

    public ActionSheet(Context context) {
        super(context, R.style.ActionSheetStyleIOS7);
        mContext = context;
    }

    public void setCancelButtonTitle(String title) {
        mCancelButtonTitle = title;
    }

    public void addItems(String... titles) {
        Collections.addAll(mItems, titles);
    }

    public void setItemClickListener(MenuItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setCancelableOnTouchMenuOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Each call builds a fresh panel and replaces the content view, so items added since an
     * earlier call appear in the new menu.
     */
    public void showMenu() {
        LinearLayout panel = new LinearLayout(mContext);
        panel.setOrientation(LinearLayout.VERTICAL);
        int gap = dp(8);
        panel.setPadding(gap, gap, gap, gap);
        for (int i = 0; i < mItems.size(); i++) {
            TextView item = createRow(mItems.get(i));
            item.setTag(i);
            item.setOnClickListener(this);
            // These margins are raw pixels, 0 above the first item and 1 above each later one; for
            // items A, B, C the margins are 0, 1, 1, leaving a one-pixel seam between the white
            // rows.
            panel.addView(item, rowParams(i == 0 ? 0 : 1));
        }
        TextView cancel = createRow(mCancelButtonTitle);
        cancel.setOnClickListener(this);
        // The cancel row sits dp(8) below the last item, the same value as the panel padding.
        panel.addView(cancel, rowParams(gap));
        setContentView(panel);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The untagged cancel row fails the instanceof test, so it only dismisses; for an item,
        // the listener runs after dismiss with the index set during showMenu.
        if (v.getTag() instanceof Integer && mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    private TextView createRow(String text) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setTextColor(Color.parseColor("#037BFF"));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    private LinearLayout.LayoutParams rowParams(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        params.topMargin = topMargin;
        return params;
    }

    private int dp(float dp) {
        // Converts density-independent units to pixels and truncates toward zero, e.g. dp(8) at
        // density 1.5 gives 12 and dp(48) at density 2.0 gives 96.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
