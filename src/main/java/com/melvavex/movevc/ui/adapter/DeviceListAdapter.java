/*
 * Feeds a RecyclerView with bound devices, drawing the last position as an add-device row and
 * every other position as a device row. Position 0 is the device in use: it shows connected with a
 * battery percentage only for connect status 6, otherwise it looks like every other row. Tapping
 * connect first checks that Bluetooth is on, then opens SearchDeviceActivity with that device's
 * metadata and key. The list must therefore end with one extra entry for the button row; with
 * three entries, positions 0 and 1 are devices and 2 is the button.
 */
package com.melvavex.movevc.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lifesense.ble.LsBleManager;
import com.melvavex.base.recycle.BGARecyclerViewAdapter;
import com.melvavex.base.recycle.BGARecyclerViewHolder;
import com.melvavex.base.recycle.BGAViewHolderHelper;
import com.melvavex.movevc.R;
import com.melvavex.movevc.model.bean.DeviceNetworkData;
import com.melvavex.movevc.ui.activities.BindDeviceActivity;
import com.melvavex.movevc.ui.activities.SearchDeviceActivity;
import com.melvavex.utils.ActivityUtils;
import com.melvavex.widget.LoadingDialog;

public class DeviceListAdapter extends BGARecyclerViewAdapter<DeviceNetworkData> {

    /**
     * View types returned by getItemViewType and tested in createViewHolderByType and fillData.
     */
    private static final int NORMAL = 0;
    private static final int BUTTON = 1;
    /**
     * Last battery level given to setBattery; starts at 0 and appears only on a connected first
     * row.
     */
    private int percentage;

    public DeviceListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected BGARecyclerViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
        View itemView = null;
        // Any view type other than NORMAL gets the add-device layout.
        if (viewType == NORMAL) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_devicelist, parent, false);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_devicelist_adddevice, parent, false);
        }
        return new BGARecyclerViewHolder(mRecyclerView, itemView, viewType, mOnRVItemClickListener, mOnRVItemLongClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list size - 1 is -1, so no position matches; with one entry, position 0 is
        // the button.
        if (position == mData.size() - 1) {
            return BUTTON;
        } else {
            return NORMAL;
        }
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position) {
        if (helper.getViewType() == NORMAL) {
            ImageView iconView = helper.getImageView(R.id.devicelist_iv_icon);
            TextView nameView = helper.getTextView(R.id.devicelist_tv_name);
            Button statusButton = helper.getView(R.id.devicelist_iv_connectstatus);
            TextView powerNumView = helper.getTextView(R.id.devicelist_tv_powernum);
            TextView statusView = helper.getTextView(R.id.devicelist_tv_connectstatus);
            TextView batteryView = helper.getTextView(R.id.devicelist_tv_battery);
            View connectView = helper.getView(R.id.devicelist_rl_connect);
            TextView connectStatusView = helper.getTextView(R.id.devicelist_tv_connect);

            if (position == 0) { //第一个为正在使用设备
                // Only connect status 6 shows the connected state; any other value takes the
                // disconnected branch.
                if (mData.get(0).getConnectStatus() == 6) {
                    connectView.setVisibility(View.GONE);
                    batteryView.setVisibility(View.VISIBLE);
                    batteryView.setText(String.format(mContext.getString(R.string.battery), percentage));
                    statusView.setText("已连接");
                    statusView.setTextColor(Color.parseColor("#4bba68"));
                } else {
                    connectView.setVisibility(View.VISIBLE);
                    batteryView.setVisibility(View.GONE);
                    statusView.setText("未连接");
                    statusView.setTextColor(Color.parseColor("#666666"));
                }
            } else {
                connectView.setVisibility(View.VISIBLE);
                batteryView.setVisibility(View.GONE);
                statusView.setText("未连接");
                statusView.setTextColor(Color.parseColor("#666666"));
            }

            // bindHp is appended to the label, so 5 shows as "算力 +5".
            powerNumView.setText("算力 +" + mData.get(position).getBindHp());

            // Concatenating with "" turns a null device name into the text "null".
            nameView.setText(mData.get(position).getMetadata().getDeviceName() + "");
            // If the icon fails to load, Glide shows the ring drawable instead.
            Glide.with(mContext).load(mData.get(position).getDeviceIcon()).error(R.drawable.ring).into(iconView);

            // The lambda captures position from this bind, so a rebind replaces the listener with
            // the new position.
            connectStatusView.setOnClickListener((view) -> {
                if (!LsBleManager.getInstance().isOpenBluetooth()) {
                    // mContext is cast to Activity here and below, so the adapter must be built
                    // from an Activity context.
                    LoadingDialog.showBluetoothDialog((Activity) mContext);
                    return;
                }
                // Extras carry the device's metadata, key and a search status of 3 to
                // SearchDeviceActivity.
                ActivityUtils.startActivityWithAnimotion((Activity) mContext, new Intent(mContext, SearchDeviceActivity.class)
                        .putExtra("LsDeviceInfo", mData.get(position).getMetadata())
                        .putExtra("deviceKey", mData.get(position).getDeviceKey())
                        .putExtra("search_device_status", 3));
            });
        } else {
            // The button row reads no item data; it only opens BindDeviceActivity.
            helper.getView(R.id.device_btn_adddevice).setOnClickListener((button) -> {
                ActivityUtils.startActivityWithAnimotion((Activity) mContext, new Intent(mContext, BindDeviceActivity.class));
            });
        }
    }

    /**
     * Only stores the value; row 0 shows it after the adapter rebinds that row.
     */
    public void setBattery(int percentage) {
        this.percentage = percentage;
    }
}
