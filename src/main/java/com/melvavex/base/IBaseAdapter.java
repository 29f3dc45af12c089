/*
 * Generic ListView adapter over a caller-supplied list: setList replaces the list, the add and
 * remove methods change it in place, and each change calls notifyDataSetChanged so the list view
 * redraws. Subclasses build rows in getView and can use getAdapterView to cache child lookups per
 * row.
 */
package com.melvavex.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public abstract class IBaseAdapter<T> extends BaseAdapter {
    protected List<T> mList;
    protected int mCount;
    protected Context mContext;

    public IBaseAdapter(Context context) {
        this.mContext = context;
    }




    public void setList(List<? extends T> list) {
        // Keeps the caller's list object itself, so the add and remove methods need setList to
        // have run with a modifiable list.
        this.mList = (List<T>) list;
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        if (item != null) {
            mList.add(item);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        if (list != null) {
            for (T t : list) {
                mList.add(t);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        mCount = mList != null ? mList.size() : 0;
        return mCount;
    }

    @Override
    public T getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }


    protected <T extends View> T getAdapterView(View view, int id) {
        // The row's tag holds a SparseArray from view id to child view, so findViewById runs once
        // per id per row; the tag must not be used for anything else.
        SparseArray<View> viewSparseArray = (SparseArray<View>) view.getTag();
        if (viewSparseArray == null) {
            viewSparseArray = new SparseArray<>();
            view.setTag(viewSparseArray);
        }
        View childView = viewSparseArray.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewSparseArray.put(id, childView);
        }
        return (T) childView;
    }

    public List<T> getList() {
        return mList;
    }

    public void remove(int index) {
        mList.remove(index);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mList.remove(item);
        notifyDataSetChanged();
    }

    public void remove(List<Integer> indexList) {
        for (int i = 0; i < indexList.size(); i++) {
            // Indices must be ascending: each removal shifts later items left by one, and
            // subtracting i corrects for that; for [1, 3], index 1 is removed, then 3 - 1 = 2, the
            // item first at 3.
            mList.remove(indexList.get(i) - i);
        }
        notifyDataSetChanged();
    }

    public void clearItem() {
        clearList();
        notifyDataSetChanged();
    }

    public void clearList() {
        if (mList != null) {
            mList.clear();
        }
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    public boolean hasStableIds() {
        return false;
    }

    protected void showImage(String imgUrl, ImageView imageView) {
        if (imgUrl == null) {
            return;
        }

    }
}
