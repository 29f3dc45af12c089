/*
 * Stand-in for Android-PickerView 3.x's OptionsPickerView (not served): a plain dialog with a
 * NumberPicker over the given options that hands the chosen index to the
 * OnOptionsSelectListener when the submit button is pressed (one column, so the second and third
 * indexes are 0). Builder setters that only style the real picker are kept and do nothing.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder mBuilder;
    private final List<String> mItems = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<?> options1Items) {
        mItems.clear();
        for (Object item : options1Items) {
            mItems.add(String.valueOf(item));
        }
    }

    public void show() {
        if (mItems.isEmpty()) {
            return;
        }
        final NumberPicker picker = new NumberPicker(mBuilder.context);
        picker.setMinValue(0);
        picker.setMaxValue(mItems.size() - 1);
        picker.setDisplayedValues(mItems.toArray(new String[0]));
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        new AlertDialog.Builder(mBuilder.context)
                .setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        mBuilder.listener.onOptionsSelect(picker.getValue(), 0, 0, picker);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubCalSize(int size) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
