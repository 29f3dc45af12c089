/*
 * Wraps a list of RankList entries as one multi-type adapter row; setItemType chooses the layout
 * the adapter uses for it.
 */
package com.melvavex.movevc.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvavex.movevc.model.bean.RankList;

import java.util.List;

public class RankListType implements MultiItemEntity {
    /**
     * Has no initializer and no constructor sets it, so a row reports type 0 until setItemType is
     * called.
     */
    private int itemType;
    private List<RankList> mRankLists;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<RankList> getRankLists() {
        return mRankLists;
    }

    public void setRankLists(List<RankList> rankLists) {
        mRankLists = rankLists;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }
}
