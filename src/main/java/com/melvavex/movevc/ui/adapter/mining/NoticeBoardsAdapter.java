/*
 * Shows one or more rows, each holding a ViewFlipper that cycles through the current notice texts.
 * setNoticeBoards copies new notices into the adapter's list and redraws.
 * onBindViewHolderWithOffset then rebuilds the flipper's children from that list and starts it
 * flipping. The row count comes from the constructor, not from the number of notices.
 */
package com.melvavex.movevc.ui.adapter.mining;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.melvavex.movevc.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeBoardsAdapter extends DelegateAdapter.Adapter<NoticeBoardsAdapter.ViewHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    private VirtualLayoutManager.LayoutParams mParams;
    private int mCount = 1;
    /**
     * Read in full on each bind, so every row shows all notices.
     */
    private List<String> mNoticeBoards = new ArrayList<>();

    /**
     * Copies into the existing list instead of keeping the caller's list, so later changes by the
     * caller don't show until the next call; a null argument would make addAll throw.
     */
    public void setNoticeBoards(List<String> notices) {
        if (mNoticeBoards == null) {
            mNoticeBoards = notices;
        } else {
            mNoticeBoards.clear();
            mNoticeBoards.addAll(notices);
        }

        notifyDataSetChanged();
    }

    public NoticeBoardsAdapter(Context context, LayoutHelper helper, int count) {
        this(context, helper, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT));
    }

    public NoticeBoardsAdapter(Context context, LayoutHelper helper, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mHelper = helper;
        this.mCount = count;
        this.mParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the constructor's helper, which VirtualLayoutManager uses to lay out this
        // section.
        return mHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mining_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    protected void onBindViewHolderWithOffset(ViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);

        // Drop notices from an earlier bind so they are not shown twice
        holder.vf.removeAllViews();
        for (String notice : mNoticeBoards) {
            TextView textView = new TextView(mContext);
            textView.setText(notice);
            // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.x39));
            textView.setSingleLine(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.vf.addView(textView, layoutParams);
        }

        // Flipping starts even with an empty notice list, in which case the flipper has no
        // children to show.
        holder.vf.startFlipping();
    }

    @Override
    public int getItemCount() {
        // Fixed at the constructor's count, independent of how many notices exist.
        return mCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewFlipper)
        public ViewFlipper vf;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
