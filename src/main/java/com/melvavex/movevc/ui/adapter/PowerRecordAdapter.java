/*
 * Supplies a section of a vlayout DelegateAdapter list made of a fixed number of power record rows
 * inflated from item_powerrecord. The LayoutHelper handed to the constructor decides how the
 * section is arranged. Each row's PowerRecordHolder binds its three text views as it is created;
 * onBindViewHolder sets nothing, so rows show whatever the layout holds.
 */
package com.melvavex.movevc.ui.adapter;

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

public class PowerRecordAdapter extends DelegateAdapter.Adapter {
    @BindView(R.id.prowerrecord_tv_date)
    TextView mProwerrecordTvDate;
    @BindView(R.id.prowerrecord_tv_num)
    TextView mProwerrecordTvNum;
    @BindView(R.id.prowerrecord_tv_type)
    TextView mProwerrecordTvType;
    private LayoutHelper mHelper;
    private VirtualLayoutManager.LayoutParams mParams;
    private Context mContext;
    /**
     * Fixed row count returned by getItemCount; 0 gives an empty section.
     */
    private int mCount = 0;

    public PowerRecordAdapter(Context context, LayoutHelper helper, int count) {
        // The short constructor supplies layout params of match-parent width and a height of 300.
        this(context, helper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
    }

    public PowerRecordAdapter(Context mContext, LayoutHelper mHelper, int mCount, VirtualLayoutManager.LayoutParams mParams) {
        this.mContext = mContext;
        this.mHelper = mHelper;
        this.mCount = mCount;
        this.mParams = mParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks for this helper to place the section's rows.
        return mHelper;
    }

    @NonNull
    @Override
    public PowerRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_powerrecord, parent, false);

        // The holder binds its own views in its constructor, so nothing more is needed here.
        return new PowerRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Being an inner class, each holder keeps a reference to its adapter.
     */
    public class PowerRecordHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.prowerrecord_tv_type)
        public TextView mProwerrecordTvType;
        @BindView(R.id.prowerrecord_tv_date)
        public TextView mProwerrecordTvDate;
        @BindView(R.id.prowerrecord_tv_num)
        public TextView mProwerrecordTvNum;

        public PowerRecordHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the generated
            // PowerRecordAdapter$PowerRecordHolder_ViewBinding for this class and fills the three
            // fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
