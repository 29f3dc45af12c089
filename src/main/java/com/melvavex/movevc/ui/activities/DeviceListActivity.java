/*
 * Shows the devices of the user whose id is stored under userID in a vertical RecyclerView,
 * loading them through DeviceListPresenter on init and again whenever a CONNECT_DEVICE_CHANGE
 * event arrives. The presenter answers through showDeviceList. It marks the first device as
 * connected when its MAC matches the LsDeviceInfo passed in the intent, appends an empty trailing
 * entry, fills the adapter and then asks LsBleManager for that device's voltage to show its
 * battery. Tapping an entry with action 0 turns it into a DeviceInfo and opens
 * DeviceDetailsActivity. The EventBus registration made in init is undone in release.
 */
package com.melvavex.movevc.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lifesense.ble.LsBleManager;
import com.lifesense.ble.OnDeviceReadListener;
import com.lifesense.ble.bean.LsDeviceInfo;
import com.melvavex.base.MvpActivity;
import com.melvavex.base.recycle.BGAOnRVItemClickListener;
import com.melvavex.movevc.R;
import com.melvavex.movevc.constants.ViewErrorCode;
import com.melvavex.movevc.model.bean.DeviceNetworkData;
import com.melvavex.movevc.model.entity.DeviceInfo;
import com.melvavex.movevc.mvp.contract.IDeviceList;
import com.melvavex.movevc.mvp.model.ApiModel;
import com.melvavex.movevc.mvp.presenter.DeviceListPresenter;
import com.melvavex.movevc.ui.adapter.DeviceListAdapter;
import com.melvavex.utils.ActivityUtils;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.FlyLog;
import com.melvavex.utils.InfoEvent;
import com.melvavex.utils.PreferenceUtils;
import com.melvavex.utils.StatusBarUtil;
import com.melvavex.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceListActivity extends MvpActivity<IDeviceList.IView, DeviceListPresenter> implements IDeviceList.IView {

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.device_list)
    RecyclerView mDeviceList;
    /**
     * Backing list handed to the adapter; it is rebuilt on every non-empty result and read by
     * position in the click handler.
     */
    private List<DeviceNetworkData> mDeviceInfos = new ArrayList<>();
    /**
     * Device from the intent's LsDeviceInfo extra; its MAC decides whether the first list entry is
     * shown as connected, and it stays null when the extra is absent.
     */
    private LsDeviceInfo mConnectDevice;
    /**
     * Created by the first non-empty showDeviceList, so it is null until then.
     */
    DeviceListAdapter mDeviceListAdapter;

    @NonNull
    @Override
    public DeviceListPresenter createPresenter() {
        return new DeviceListPresenter(this, new ApiModel(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_devicelist;
    }

    @Override
    protected void init() {
        //注册eventbus
        EventUtil.register(this);


        StatusBarUtil.setToolBarPaddingTop(mToolbar, this);
        mToolbarTitle.setText(getString(R.string.mydevice));
        mToolbarBack.setVisibility(View.VISIBLE);
        if (getIntent() != null && getIntent().getParcelableExtra("LsDeviceInfo") != null) {
            mConnectDevice = getIntent().getParcelableExtra("LsDeviceInfo");
        }

        // The id falls back to 0 when none is stored; the result comes back through
        // showDeviceList.
        getPresenter().getDeviceList(PreferenceUtils.getInt("userID", 0));

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void checkPermissionsSuccessful(String... permission) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(String error, int code) {

        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        // The toast always shows first; NO_LOGIN also opens LoginActivity from the bottom,
        // DEVICE_NO_OPEN also shows the Bluetooth dialog, and other codes only toast.
        switch (code) {
            case ViewErrorCode.NO_LOGIN:
                ActivityUtils.startActivityWithAnimotionBottomToTop(this, new Intent(this, LoginActivity.class));
                break;
            case ViewErrorCode.BluetoothError.DEVICE_NO_OPEN:
                LoadingDialog.showBluetoothDialog(this);
                break;
        }
    }

    @Override
    public void showLoading(boolean enable) {

    }

    @Override
    public void release() {
        EventUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InfoEvent info) {
        // Reloads the list on a connect change. The stored device is replaced by the event's
        // object only when one is already set, so a screen opened without the extra still has no
        // connected device.
        if (info.id == EventConf.CONNECT_DEVICE_CHANGE) {
            getPresenter().getDeviceList(PreferenceUtils.getInt("userID", 0));
            if (mConnectDevice != null) {
                mConnectDevice = (LsDeviceInfo) info.obj;
            }
        }

    }

    @Override
    public void showDeviceList(final List<DeviceNetworkData> devices) {
        FlyLog.i("showDeviceList");
        // A null or empty result clears the adapter if it exists and skips the voltage read.
        if (devices == null || devices.size() == 0) {
            if (mDeviceListAdapter != null) {
                mDeviceListAdapter.clear();
            }
            return;
        }

        mDeviceInfos.clear();
        // Only the first entry is compared: it gets status 6 when its MAC equals mConnectDevice's
        // MAC, and 0 when they differ, when there is no mConnectDevice or when any link in the
        // chain is null.
        if (devices != null && devices.size() > 0 && devices.get(0) != null && devices.get(0).getMetadata() != null && devices.get(0).getMetadata().getMacAddress() != null && mConnectDevice != null && mConnectDevice.getMacAddress() != null && mConnectDevice.getMacAddress().equals(devices.get(0).getMetadata().getMacAddress())) {
            devices.get(0).setConnectStatus(6);
        } else {
            devices.get(0).setConnectStatus(0);
        }
        mDeviceInfos.addAll(devices);
        // An empty DeviceNetworkData is appended after the devices, so two devices give the
        // adapter three entries, with the devices at positions 0 and 1.
        mDeviceInfos.add(new DeviceNetworkData());
        // The adapter, layout manager and click listener are set up only once; later calls only
        // refresh the data.
        if (mDeviceListAdapter == null) {
            mDeviceListAdapter = new DeviceListAdapter(mDeviceList);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mDeviceList.setLayoutManager(manager);
            mDeviceList.setAdapter(mDeviceListAdapter);
            mDeviceListAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position, int action) {

                    // Only action 0 opens the detail screen; this handler ignores other actions.
                    if (action == 0) {
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.setLastUpdateDate(mDeviceInfos.get(position).getLastUploadDate());
                        deviceInfo.setIconUrl(mDeviceInfos.get(position).getDeviceIcon());
                        if (mDeviceInfos.get(position).getMetadata() != null) {
                            deviceInfo.setDeviceName(mDeviceInfos.get(position).getMetadata().getDeviceName());
                            deviceInfo.setSn(mDeviceInfos.get(position).getMetadata().getDeviceSn());
                        }
                        // Maps the list status to the detail flag: 6 becomes 1, and any other
                        // value, including 0, becomes 0.
                        deviceInfo.setConnectStatus(mDeviceInfos.get(position).getConnectStatus() == 6 ? 1 : 0);
                        deviceInfo.setDeivceKey(mDeviceInfos.get(position).getDeviceKey());
                        ActivityUtils.startActivityWithAnimotion(DeviceListActivity.this, new Intent(DeviceListActivity.this, DeviceDetailsActivity.class).putExtra("LsDeviceInfo", deviceInfo));

                    }

                }
            });
        }

        if (devices.size() == 0) {
            mDeviceListAdapter.clear();
        } else {
            mDeviceListAdapter.setData(mDeviceInfos);
        }


        // 获取电量
        if (devices.size() > 0 && devices.get(0).getMetadata() != null && devices.get(0).getMetadata().getMacAddress() != null) {

            // Reads the voltage of the first device only, by its MAC. The adapter update is posted
            // with runOnUiThread because view changes must happen on the main thread, and only row
            // 0 is redrawn.
            LsBleManager
                    .getInstance()
                    .readDeviceVoltage(devices.get(0).getMetadata().getMacAddress(), new OnDeviceReadListener() {
                        @Override
                        public void onDeviceVoltageValue(byte[] MacAddress, final int position, final float voltage, final int percentage) {


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    FlyLog.i("percentage" + percentage);
                                    mDeviceListAdapter.setBattery(percentage);
                                    mDeviceListAdapter.notifyItemChanged(0);
                                }
                            });
                        }
                    });
        }
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        // Only toolbar_back is bound here; pressing it acts like the system Back.
        if (view.getId() == R.id.toolbar_back) {
            onBackPressed();
        }
    }
}
