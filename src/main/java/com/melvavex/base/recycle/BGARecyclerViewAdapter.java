package com.melvavex.base.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over mData. Subclasses make the holder per view type and fill a row by its
 * position.
 */
public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewHolder> {
    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected List<M> mData = new ArrayList<>();
    protected BGAOnRVItemClickListener mOnRVItemClickListener;
    protected BGAOnRVItemLongClickListener mOnRVItemLongClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    protected abstract BGARecyclerViewHolder createViewHolderByType(ViewGroup parent, int viewType);

    protected abstract void fillData(BGAViewHolderHelper helper, int position);

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolderByType(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder holder, int position) {
        fillData(holder.getViewHolderHelper(), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The rows are a copy of the list, so later changes to the caller's list need another setData.
     */
    public void setData(List<M> data) {
        mData = data == null ? new ArrayList<M>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnRVItemClickListener(BGAOnRVItemClickListener onRVItemClickListener) {
        mOnRVItemClickListener = onRVItemClickListener;
    }
}
