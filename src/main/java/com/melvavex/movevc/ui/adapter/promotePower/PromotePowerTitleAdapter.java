/*
 * Supplies the section title rows of the same vlayout list by inflating item_promotepower_sticky
 * for each item. The heading text is chosen from offsetTotal, the item's position across all
 * delegate adapters. The LayoutHelper and count come from the caller, so the code that builds the
 * adapter decides how many titles appear and how they are laid out.
 */
package com.melvavex.movevc.ui.adapter.promotePower;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.melvavex.movevc.R;

public class PromotePowerTitleAdapter extends DelegateAdapter.Adapter<PromotePowerTitleAdapter.TitleViewHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    private VirtualLayoutManager.LayoutParams mParams;
    private int mCount = 1;

    public PromotePowerTitleAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public PromotePowerTitleAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mHelper = layoutHelper;
        this.mCount = count;
        this.mParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public PromotePowerTitleAdapter.TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_promotepower_sticky, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolderWithOffset(TitleViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        // Offset 1 shows the daily tasks string and offset 3 the basic task string. Every other
        // offset, for example 5, gets the literal third heading, so a title at a new position
        // needs its own branch here.
        if (offsetTotal == 1) {
            holder.mTitle.setText(mContext.getString(R.string.daily_tasks));
        } else if (offsetTotal == 3) {
            holder.mTitle.setText(mContext.getString(R.string.basic_task));
        } else
        {
            holder.mTitle.setText("原力任务");
        }
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Empty because the heading depends on offsetTotal, which only onBindViewHolderWithOffset
     * receives.
     */
    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {

    }


    /**
     * ButterKnife.bind fills mTitle in the constructor, so the field is set before any bind call
     * uses it.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sticky_tv_title)
        public TextView mTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
