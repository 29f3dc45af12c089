/*
 * Fills one section of a VirtualLayoutManager list with mining ranking rows, one per RankList
 * entry. A caller passes new data to setRankList, which copies it into the adapter's list and
 * calls notifyDataSetChanged. getItemCount then reports that list's size, and
 * onBindViewHolderWithOffset draws each row. The first three places get a medal image and a
 * matching count color, and the rest get a plain rank number. Row views come from ViewHolder,
 * whose fields ButterKnife fills.
 */
package com.melvavex.movevc.ui.adapter.mining;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.melvavex.movevc.R;
import com.melvavex.movevc.model.bean.RankList;
import com.melvavex.utils.FlyLog;

import java.util.ArrayList;
import java.util.List;

public class MiningRankListAdapter extends DelegateAdapter.Adapter<MiningRankListAdapter.ViewHolder> {
    private LayoutHelper mHelper;
    private VirtualLayoutManager.LayoutParams mParams;
    private Context mContext;
    private int mCount = 1;
    List<RankList> mRankListBeans = new ArrayList<>();

    public MiningRankListAdapter(Context context, LayoutHelper helper, int count) {
        this(context, helper, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT));
    }

    public MiningRankListAdapter(Context context, LayoutHelper helper, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mHelper = helper;
        this.mCount = count;
        this.mParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor; VirtualLayoutManager uses it to lay out
        // this adapter's rows.
        return mHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mining_rankinglist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    protected void onBindViewHolderWithOffset(ViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        FlyLog.i("ranklist");
        // Positions count from zero, so position 3 shows the text "4". Hiding the image and
        // resetting the color matters because a recycled holder may still carry a medal row's
        // settings.
        if (position > 2) {
            holder.mTvRank.setText(position + 1 + "");
            holder.mIvRank.setVisibility(View.GONE);
            holder.mTvCount.setTextColor(Color.parseColor("#222222"));
        } else {
            // Made visible again because a holder reused from a row below third place has it
            // hidden.
            holder.mIvRank.setVisibility(View.VISIBLE);
            if (position == 0) {
                //金色
                holder.mIvRank.setImageResource(R.drawable.gold);
                holder.mTvCount.setTextColor(Color.parseColor("#FFA800"));
            } else if (position == 1) {
                holder.mIvRank.setImageResource(R.drawable.silver);
                holder.mTvCount.setTextColor(Color.parseColor("#9EB9CC"));
            } else {
                holder.mTvCount.setTextColor(Color.parseColor("#D4AC6D"));
                holder.mIvRank.setImageResource(R.drawable.cuprum);
            }
        }
        // With no nickname the row shows the masked mobile: the first three and last four
        // characters around four asterisks, so an 11-character mobile keeps 7 characters visible.
        // This needs a non-null mobile of at least four characters, since substring would throw
        // otherwise.
        if (TextUtils.isEmpty(mRankListBeans.get(position).getNickName())) {
            String mobile = mRankListBeans.get(position).getMobile();
            holder.mTvNickName.setText(mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() -  4));
        } else {
            holder.mTvNickName.setText(mRankListBeans.get(position).getNickName());
        }

        // The shown count is text built from the entry's hp and tmpHp values.
        holder.mTvCount.setText(mRankListBeans.get(position).getHp() + mRankListBeans.get(position).getTmpHp()  + "");
    }

    @Override
    public int getItemCount() {
        if (mRankListBeans != null) {
            return mRankListBeans.size();
        }
        return 0;
    }

    /**
     * Copies the given entries into the adapter's own list rather than keeping the caller's
     * reference, then redraws every row; a null argument would make addAll throw.
     */
    public void setRankList(List<RankList> rankList) {
        if (mRankListBeans == null) {
            mRankListBeans = rankList;
        } else {
            mRankListBeans.clear();
            mRankListBeans.addAll(rankList);
        }

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.miningrank_iv_rank)
        public ImageView mIvRank;
        @BindView(R.id.miningrank_tv_rank)
        public TextView mTvRank;
        @BindView(R.id.miningrank_tv_nickname)
        public TextView mTvNickName;
        @BindView(R.id.miningrank_tv_count)
        public TextView mTvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
