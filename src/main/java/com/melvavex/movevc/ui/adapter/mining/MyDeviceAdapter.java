/*
 * Shows a single section of a VirtualLayoutManager list with the user's current device and an
 * add-device entry. setDevice stores the device info and redraws, and binding shows the device row
 * only when that info carries a non-empty name. Taps reach ViewHolder.onClick through its
 * ButterKnife binding. Each tap first requires Bluetooth to be on, then opens either the device
 * list, passing the current device info, or the bind-device screen.
 */
package com.melvavex.movevc.ui.adapter.mining;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.lifesense.ble.LsBleManager;
import com.lifesense.ble.bean.LsDeviceInfo;
import com.melvavex.movevc.R;
import com.melvavex.movevc.ui.activities.BindDeviceActivity;
import com.melvavex.movevc.ui.activities.DeviceListActivity;
import com.melvavex.utils.ActivityUtils;
import com.melvavex.utils.FlyLog;
import com.melvavex.widget.LoadingDialog;

public class MyDeviceAdapter extends DelegateAdapter.Adapter<MyDeviceAdapter.ViewHolder> {

    private LayoutHelper mHelper;
    private VirtualLayoutManager.LayoutParams mParams;
    private Context mContext;
    private int mCount = 1;
    /**
     * Null until setDevice is called; both onBindViewHolderWithOffset and the device-row tap read
     * it.
     */
    private LsDeviceInfo mLsDeviceInfo;

    public MyDeviceAdapter(Context context, LayoutHelper helper, int count) {
        this(context, helper, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT));
    }

    public MyDeviceAdapter(Context context, LayoutHelper helper, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mHelper = helper;
        this.mCount = count;
        this.mParams = layoutParams;
    }

    public void setDevice(LsDeviceInfo info) {
        FlyLog.i("setDevice");
        mLsDeviceInfo = info;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mining_mydevice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    protected void onBindViewHolderWithOffset(ViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        // Hides the device row when there is no info or the name is empty, so a reused holder does
        // not keep showing an old name after setDevice(null).
        if (mLsDeviceInfo != null && !TextUtils.isEmpty(mLsDeviceInfo.getDeviceName())) {
            holder.deviceLayout.setVisibility(View.VISIBLE);
            holder.mDeviceName.setText(mLsDeviceInfo.getDeviceName());
        } else {
            holder.deviceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the count given to the constructor, not a data size; every row binds the same
        // device info.
        return mCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mining_mydevice_currentdevicename)
        public TextView mDeviceName;

        @BindView(R.id.mining_mydevice)
        public View deviceLayout;

        @BindView(R.id.mining_tv_adddevice)
        public TextView mAddDevice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both clickable views end up here, and the Bluetooth check applies to each of them before
         * the id is examined.
         */
        @OnClick({R.id.mining_mydevice, R.id.mining_tv_adddevice})
        public void onClick(View view) {
            final int viewId = view.getId();

            // With Bluetooth off neither screen opens. The dialog needs mContext to be an
            // Activity, as do both startActivityWithAnimotion calls.
            if (!LsBleManager.getInstance().isOpenBluetooth()) {
                LoadingDialog.showBluetoothDialog((Activity) mContext);
                return;
            }

            switch (viewId) {
                // Passes mLsDeviceInfo as it stands at tap time, since the inner holder reads the
                // adapter's field rather than a value captured at bind time; it is null if
                // setDevice was never called.
                case R.id.mining_mydevice:
                    //跳转到我的设备列表界面
                    ActivityUtils.startActivityWithAnimotion((Activity) (mContext), new Intent(mContext, DeviceListActivity.class).putExtra("LsDeviceInfo", mLsDeviceInfo));
                    break;
                case R.id.mining_tv_adddevice:
                    ActivityUtils.startActivityWithAnimotion((Activity) (mContext), new Intent(mContext, BindDeviceActivity.class));
                    break;
            }
        }
    }
}
