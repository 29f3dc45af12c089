/*
 * Gives a bottom gap of mSpace pixels to each row whose holder is a
 * PromotePowerContentAdapter.TitleViewHolder, and no offset to any other row.
 */
package com.melvavex.movevc.ui.adapter.ItemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvavex.movevc.ui.adapter.promotePower.PromotePowerContentAdapter;

/**
 * Space under each task row of the promote list; headers and titles get none.
 */
public class PromotePowerContentItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Bottom gap in pixels, used as given with no dp conversion.
     */
    private int mSpace;

    public PromotePowerContentItemDecoration(Context context, int spacePx) {
        mSpace = spacePx;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildViewHolder(view) instanceof PromotePowerContentAdapter.TitleViewHolder) {
            outRect.set(0, 0, 0, mSpace);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
