/*
 * Wires one row: it builds the row's BGAViewHolderHelper with the view type, then forwards taps
 * and long presses on the whole item view to the listeners given at construction, along with the
 * row's current adapter position.
 */
package com.melvavex.base.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder that reports clicks on the whole row to the adapter's listeners, with the row's view
 * type as the click action.
 */
public class BGARecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    protected RecyclerView mRecyclerView;
    protected BGAViewHolderHelper mViewHolderHelper;
    protected BGAOnRVItemClickListener mOnRVItemClickListener;
    protected BGAOnRVItemLongClickListener mOnRVItemLongClickListener;

    public BGARecyclerViewHolder(RecyclerView recyclerView, View itemView, int viewType,
                                 BGAOnRVItemClickListener onRVItemClickListener,
                                 BGAOnRVItemLongClickListener onRVItemLongClickListener) {
        super(itemView);
        mRecyclerView = recyclerView;
        mOnRVItemClickListener = onRVItemClickListener;
        mOnRVItemLongClickListener = onRVItemLongClickListener;
        mViewHolderHelper = new BGAViewHolderHelper(recyclerView, itemView, viewType);
        // A listener is set only when one is given, so with a null listener the item view is not
        // made clickable at all.
        if (onRVItemClickListener != null) itemView.setOnClickListener(this);
        if (onRVItemLongClickListener != null) itemView.setOnLongClickListener(this);
    }

    public BGAViewHolderHelper getViewHolderHelper() {
        return mViewHolderHelper;
    }

    @Override
    public void onClick(View v) {
        // NO_POSITION comes while the row is being removed or the data changed and is not laid out
        // yet; such taps are dropped.
        if (mOnRVItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            mOnRVItemClickListener.onRVItemClick(mRecyclerView, v, getAdapterPosition(), mViewHolderHelper.getViewType());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnRVItemLongClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            return mOnRVItemLongClickListener.onRVItemLongClick(mRecyclerView, v, getAdapterPosition());
        }
        // False leaves the long press unconsumed, so it is not treated as handled.
        return false;
    }
}
