/*
 * Supplies the device-choice section of a vlayout list. It returns the LayoutHelper it was built
 * with, reports a fixed item count and shows each item with the device row layout. Rows are not
 * bound with data, and tapping any row opens BindDeviceActivity through ActivityUtils.
 * SelectDeviceHolder binds its views and click handler with ButterKnife when it is created.
 */
package com.melvavex.movevc.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.melvavex.movevc.R;
import com.melvavex.movevc.ui.activities.BindDeviceActivity;
import com.melvavex.utils.ActivityUtils;

/**
 * 设备选择
 *
 */

public class SelectDeviceAdapter extends DelegateAdapter.Adapter {

    /**
     * These fields are set only through SelectDeviceAdapter_ViewBinding against a view that holds
     * these ids; nothing in this class binds them.
     */
    @BindView(R.id.prowerrecord_tv_type)
    TextView mProwerrecordTvType;
    @BindView(R.id.prowerrecord_tv_date)
    TextView mProwerrecordTvDate;
    @BindView(R.id.prowerrecord_tv_num)
    TextView mProwerrecordTvNum;
    private LayoutHelper mHelper;
    /**
     * The number of rows reported, fixed at construction.
     */
    private int mCount = 0;
    /**
     * Stored with the other constructor values. The two-argument constructor fills in match-parent
     * width and a height of 300.
     */
    private VirtualLayoutManager.LayoutParams mParams;
    private Context mContext;
    /**
     * The context must be an Activity, since row clicks cast it to one.
     */
    public SelectDeviceAdapter(Context context,LayoutHelper helper,int count, VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        mHelper = helper;
        mCount = count;
        mParams = layoutParams;
    }
    public SelectDeviceAdapter(Context context,LayoutHelper layoutHelper, int count) {
        this(context,layoutHelper, count, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 300));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }


    @NonNull
    @Override
    public SelectDeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_selectdevice, parent, false);

        return new SelectDeviceHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * An inner, non-static class, so onClick can reach the adapter's mContext.
     */
    public class SelectDeviceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.selectdevice_iv_icon)
        public ImageView mIcon;
        @BindView(R.id.selectdevice_tv_devicename)
        public TextView mDeviceName;
        @BindView(R.id.selectdevice_item)
        public View itemView;

        public SelectDeviceHolder(View itemView) {
            super(itemView);
            // Finds the views and attaches the row click through
            // SelectDeviceAdapter$SelectDeviceHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }

        @OnClick({R.id.selectdevice_item})
        public void onClick(View v) {
            // Every row opens the same screen, and no position is passed along.
            ActivityUtils.startActivityWithAnimotion((Activity) mContext,new Intent(mContext, BindDeviceActivity.class));
        }
    }
}
