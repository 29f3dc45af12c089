/*
 * A ListView-style adapter over a list of RankList entries. Count and item come straight from the
 * list, and the id equals the position. getView inflates the ranking row layout only when no
 * recycled view is offered, and returns it without filling in any data.
 */
package com.melvavex.movevc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melvavex.movevc.R;
import com.melvavex.movevc.model.bean.RankList;

import java.util.List;

public class RankListItemApapter extends BaseAdapter {
    private List<RankList> mRankLists;
    private LayoutInflater mInflater;

    /**
     * Package-private, so only classes in this package can create it. The list is kept by
     * reference.
     */
    RankListItemApapter(List<RankList> rankLists, Context context) {
        mRankLists = rankLists;
        mInflater =  LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mRankLists.size();
    }

    @Override
    public RankList getItem(int position) {
        return mRankLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list offers one and inflates only otherwise.
        return convertView == null ? mInflater.inflate(R.layout.item_rankinglist, parent, false) : convertView;
    }

    class ViewHolder {

    }
}
