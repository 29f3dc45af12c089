/*
 * Runs a device-pairing screen as a chain of presenter calls, each started by the previous
 * callback: checkPermissionsSuccessful calls searchDevice, showSearchResult calls insertDevice,
 * showInsertResult calls connectDevice, and showConnectDeviceResult calls connectDeviceToNetWork.
 * Each of these callbacks writes the step it launches into mDeviceStatus first, so a failure
 * leaves the button ready to rerun that step through onViewClicked. The intent supplies the
 * starting step and the LsDeviceInfo. mDialog is created only in init, so showLoading and release
 * depend on init having run. Error codes reported through showError either close the screen or
 * reset the tip views for a retry.
 */
package com.melvavex.movevc.ui.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lifesense.ble.bean.LsDeviceInfo;
import com.melvavex.base.MvpActivity;
import com.melvavex.movevc.R;
import com.melvavex.movevc.constants.HttpConstants;
import com.melvavex.movevc.constants.ViewErrorCode;
import com.melvavex.movevc.mvp.contract.ISearchDevice;
import com.melvavex.movevc.mvp.model.ApiModel;
import com.melvavex.movevc.mvp.presenter.SearchDevicePresenter;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.FlyLog;
import com.melvavex.utils.PreferenceUtils;
import com.melvavex.utils.StatusBarUtil;
import com.melvavex.widget.LoadingDialog;

/**
 * Walks a device through permission check, search, insert, Bluetooth connect and network binding.
 * mDeviceStatus holds the step the button retries.
 */
public class SearchDeviceActivity extends MvpActivity<ISearchDevice.IView, SearchDevicePresenter> implements ISearchDevice.IView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.searchdevice_tv_bluetoothtip)
    TextView mSearchdeviceTvBluetoothTip;
    @BindView(R.id.searchdevice_iv_connecttip)
    ImageView mIvConnectTip;
    @BindView(R.id.searchdevice_tv_connecttip)
    TextView mTvConnectTip;
    @BindView(R.id.searchdevice_btn)
    Button mBtn;

    /**
     * Step values for mDeviceStatus. The "search_device_status" extra carries them, so these
     * numbers must stay as they are.
     */
    private static final int CHACK = 0;
    private static final int SERACH = 1;
    private static final int INSERT = 2;
    private static final int CONNECT = 3;
    private static final int OVER = 4;

    /**
     * Starts at CHACK, but init overwrites it from the intent extra, which also yields 0 (CHACK)
     * when absent.
     */
    private int mDeviceStatus = CHACK;
    /**
     * Loading dialog built in init; showLoading toggles it with show and hide, and release
     * dismisses it.
     */
    private Dialog mDialog;
    /**
     * Device passed to every presenter step. The empty instance is replaced by the intent extra in
     * init and by each presenter callback, so a retry reuses the device most recently stored.
     */
    LsDeviceInfo mLsDeviceInfo = new LsDeviceInfo();

    /**
     * Key sent with the user id to connectDeviceToNetWork; set by showInsertResult, or by the
     * "deviceKey" extra when init starts at CONNECT.
     */
    private String deviceKey = "";

    @Override
    public void showLoading(boolean active) {
        FlyLog.i("showLoading()" + active);
        if (active) {
            mDialog.show();
        } else {
            mDialog.hide();
        }
    }

    /**
     * A toast with the message is shown first for every code; the switch then picks the reaction:
     * device-repeat, no-support and the parameter, user and SN errors close the screen,
     * Bluetooth-off, device-busy and missing-permission errors reset the tips and re-enable the
     * button, and an invalid token is forwarded as an event.
     */
    @Override
    public void showError(final String error, int code) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

        switch (code) {
            case ViewErrorCode.DeviceNetWorkError.DEVICE_REPEAT:
            case ViewErrorCode.BluetoothError.DEVICE_NO_SUPPORT:
            case ViewErrorCode.DeviceNetWorkError.SN_ISNULL:
                finish();
                break;
            case ViewErrorCode.DeviceNetWorkError.USER_NON_EXISTENT:
            case ViewErrorCode.DeviceNetWorkError.SN_NON_EXISTENT:
            case ViewErrorCode.DeviceNetWorkError.PARAM_ISNULL:
                finish();
                break;
            // View changes are posted with runOnUiThread so they happen on the main thread
            // whichever thread reported the error; the Bluetooth dialog is then shown as an extra
            // prompt.
            case ViewErrorCode.BluetoothError.DEVICE_NO_OPEN:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSearchdeviceTvBluetoothTip.setText("手机蓝牙未打开，请打开蓝牙");
                        mTvConnectTip.setText("连接失败");
                        mIvConnectTip.setImageResource(R.drawable.connect_fail);
                        mBtn.setEnabled(true);
                        mBtn.setText("重新连接");
                    }
                });

                LoadingDialog.showBluetoothDialog(this);
                break;
            // mDeviceStatus is left as it was, so the re-enabled button reruns the step that hit
            // the busy device.
            case ViewErrorCode.BluetoothError.DEVICE_NO_FREE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSearchdeviceTvBluetoothTip.setText("设备已经连接");
                        mTvConnectTip.setText("连接失败");
                        mIvConnectTip.setImageResource(R.drawable.connect_fail);
                        mBtn.setEnabled(true);
                        mBtn.setText("重新连接");
                    }
                });


                break;


            // The error text itself becomes the Bluetooth tip, and the screen is then closed.
            case ViewErrorCode.BluetoothError.NO_DEVICE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSearchdeviceTvBluetoothTip.setText(error);
                        mTvConnectTip.setText("连接失败");
                        mIvConnectTip.setImageResource(R.drawable.connect_fail);
                        mBtn.setEnabled(true);
                        mBtn.setText("重新搜索");
                    }
                });
                finish();

                break;

            // When the initial check fails, mDeviceStatus is still CHACK, so the button asks for
            // the permission again.
            case ViewErrorCode.NO_PERMISSION:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSearchdeviceTvBluetoothTip.setText("手机蓝牙未打开，请打开蓝牙");
                        mTvConnectTip.setText("未打开蓝牙权限");
                        mIvConnectTip.setImageResource(R.drawable.connect_fail);
                        mBtn.setEnabled(true);
                        mBtn.setText("重新连接");
                    }
                });
                break;

            // Only an event is posted, TOKEN_INVALID with an empty payload; no view is changed.
            case HttpConstants.TOKEN_INVALID:
                EventUtil.postInfoEvent(EventConf.TOKEN_INVALID, "");
                break;
        }
    }

    @Override
    public void checkPermissionsSuccessful(String... permission) {

        // Reloads the device from the intent extra, so the search starts from the device the
        // screen was opened with.
        mLsDeviceInfo = getIntent().getParcelableExtra("LsDeviceInfo");
        // A button press from here retries the search.
        mDeviceStatus = SERACH;
        mTvConnectTip.setText("开始连接");
        mBtn.setEnabled(false);
        mBtn.setText("连接中");
        mSearchdeviceTvBluetoothTip.setText("手机蓝牙已打开蓝牙");
        // The fail image stays up until showConnectDeviceToNetWork succeeds, the only place the
        // success image is set.
        mIvConnectTip.setImageResource(R.drawable.connect_fail);

        getPresenter().searchDevice(mLsDeviceInfo);
    }

    @Override
    public void release() {
        mDialog.dismiss();
    }

    @NonNull
    @Override
    public SearchDevicePresenter createPresenter() {
        // The presenter gets this view and an ApiModel built with this activity as its context.
        return new SearchDevicePresenter(this, new ApiModel(this));
    }

    @Override
    public void showSearchResult(boolean searchResult, LsDeviceInfo lsDeviceInfo) {
        // On failure mDeviceStatus is not touched (SERACH after the permission step), so the
        // button reruns the search with this returned device.
        mLsDeviceInfo = lsDeviceInfo;
        if (searchResult) {
            mDeviceStatus = INSERT;
            getPresenter().insertDevice(lsDeviceInfo);
        } else {
            Toast.makeText(this, "搜索不到设备,请让设备靠近手机", Toast.LENGTH_SHORT).show();
            mTvConnectTip.setText("连接失败");
            mIvConnectTip.setImageResource(R.drawable.connect_fail);
            mBtn.setEnabled(true);
            mBtn.setText("重新连接");
        }
    }

    @Override
    public void showInsertResult(LsDeviceInfo lsDeviceInfo, String deviceKey) {
        // The key must be kept here, because the network binding two callbacks later needs it.
        this.deviceKey = deviceKey;
        mLsDeviceInfo = lsDeviceInfo;
        FlyLog.i("showInsertResult");
        Toast.makeText(this, "添加成功,开始连接", Toast.LENGTH_SHORT).show();
        mDeviceStatus = CONNECT;
        // The dialog opened here is closed by showConnectDeviceResult.
        showLoading(true);
        getPresenter().connectDevice(lsDeviceInfo);
    }

    @Override
    public void showConnectDeviceResult(boolean connectDeviceResult, LsDeviceInfo lsDeviceInfo) {
        mLsDeviceInfo = lsDeviceInfo;
        showLoading(false);
        if (connectDeviceResult) {
            // OVER is set before the network result arrives. A failed network result sets CONNECT
            // again, so a button press retries and onDestroy posts no event 16.
            mDeviceStatus = OVER;
            showLoading(true);
            // The stored user id, or 0 when none is stored, becomes a string by concatenation; for
            // example, id 42 is sent as "42".
            getPresenter().connectDeviceToNetWork(PreferenceUtils.getInt("userID", 0) + "", deviceKey);

        } else {
            mTvConnectTip.setText("连接失败");
            mBtn.setEnabled(true);
            mIvConnectTip.setImageResource(R.drawable.connect_fail);
            mBtn.setText("重新连接");
        }

    }

    @Override
    public void showConnectDeviceToNetWork(boolean connectDeviceToNetWork) {
        if (connectDeviceToNetWork) {
            // Restating OVER keeps the button's next press on finish() and lets onDestroy post the
            // device change.
            mDeviceStatus = OVER;
            Toast.makeText(this, "连接成功", Toast.LENGTH_SHORT).show();
            mSearchdeviceTvBluetoothTip.setText("手机已打开蓝牙");
            mTvConnectTip.setText("连接成功");
            mTvConnectTip.setTextColor(Color.BLACK);
            mBtn.setEnabled(true);
            mBtn.setText("完成");
            mIvConnectTip.setImageResource(R.drawable.connect_success);
        } else {
            // The retry starts again from the Bluetooth connect step, not from the network call
            // alone.
            mDeviceStatus = CONNECT;
            mTvConnectTip.setText("连接失败");
            mBtn.setEnabled(true);
            mIvConnectTip.setImageResource(R.drawable.connect_fail);
            mBtn.setText("重新连接");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_searchdevice;
    }

    @Override
    protected void init() {
        StatusBarUtil.setToolBarPaddingTop(mToolbar, this);
        mToolbarTitle.setText(getString(R.string.connect_device));
        mToolbarBack.setVisibility(View.VISIBLE);
        // Must be created before the branches below, since the CONNECT branch calls showLoading at
        // once.
        mDialog = LoadingDialog.createLoadingDialog(this, "正在连接...", false);

        if (getIntent() != null) {
            // A missing extra gives 0, that is CHACK, so such an intent begins with the permission
            // check.
            mDeviceStatus = getIntent().getIntExtra("search_device_status", 0);
        }

        mLsDeviceInfo = getIntent().getParcelableExtra("LsDeviceInfo");

        // Only CHACK and CONNECT start work automatically; any other starting value waits for the
        // button, which runs the step it names.
        if (mDeviceStatus == CHACK) {
            getPresenter().checkPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else if (mDeviceStatus == CONNECT) {
            mSearchdeviceTvBluetoothTip.setText("手机已打开蓝牙");
            showLoading(true);
            getPresenter().connectDevice(mLsDeviceInfo);
            // deviceKey is read after connectDevice is issued; it is needed only later, when the
            // connect result triggers the network call.
            deviceKey = getIntent().getStringExtra("deviceKey");
        }

    }

    /**
     * The back icon and the main button both route here, and the view id picks the branch.
     */
    @OnClick({R.id.toolbar_back, R.id.searchdevice_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.searchdevice_btn:

                // The button repeats whichever step mDeviceStatus names. OVER closes the screen.
                switch (mDeviceStatus) {
                    case CHACK:
                        getPresenter().checkPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION);

                        break;
                    case SERACH:
                        getPresenter().searchDevice(mLsDeviceInfo);
                        break;
                    case INSERT:
                        getPresenter().insertDevice(mLsDeviceInfo);
                        break;
                    case CONNECT:
                        getPresenter().connectDevice(mLsDeviceInfo);
                        break;
                    case OVER:
                        finish();
                        break;

                }
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * After super.onDestroy, only a screen that ended in OVER tells listeners that the connected
     * device changed, passing the last stored LsDeviceInfo.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDeviceStatus == OVER) {
            EventUtil.postInfoEvent(EventConf.CONNECT_DEVICE_CHANGE, mLsDeviceInfo);
        }
    }
}
