/*
 * Holds one row for a multi-type list adapter: an item type that picks the row layout, plus a left
 * text and a right text.
 */
package com.melvavex.movevc.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/*填充显示数据*/
public class FillData implements MultiItemEntity {
    /**
     * Returned by getItemType, which the adapter uses to choose the layout for this row, so the
     * value must match a type registered with that adapter.
     */
    private int itemtype;

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }

    private String left_Text;
    private String right_Text;

    /**
     * All three values come from the caller; the texts may be null, since nothing here checks
     * them.
     */
    public FillData(int itemtype, String left_Text, String right_Text) {
        this.itemtype = itemtype;
        this.left_Text = left_Text;
        this.right_Text = right_Text;
    }

    public String getLeft_Text() {
        return left_Text;
    }

    public void setLeft_Text(String left_Text) {
        this.left_Text = left_Text;
    }

    public String getRight_Text() {
        return right_Text;
    }

    public void setRight_Text(String right_Text) {
        this.right_Text = right_Text;
    }

    @Override
    public int getItemType() {
        return itemtype;
    }
}
