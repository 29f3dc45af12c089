/*
 * Looks up each child view of one row by id once and keeps it, so rebinding a recycled row skips
 * findViewById; the view type is kept for click reporting.
 */
package com.melvavex.base.recycle;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Finds and caches the child views of one row.
 */
public class BGAViewHolderHelper {
    protected final SparseArray<View> mViews = new SparseArray<>();
    protected ViewGroup mAdapterView;
    protected View mConvertView;
    protected int mViewType;

    public BGAViewHolderHelper(ViewGroup adapterView, View convertView, int viewType) {
        mAdapterView = adapterView;
        mConvertView = convertView;
        mViewType = viewType;
    }

    public int getViewType() {
        return mViewType;
    }

    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        // A missing id stores null, which reads as absent, so it is searched again on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong type fails with ClassCastException at the caller.
        return (T) view;
    }

    public TextView getTextView(@IdRes int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(@IdRes int viewId) {
        return getView(viewId);
    }
}
