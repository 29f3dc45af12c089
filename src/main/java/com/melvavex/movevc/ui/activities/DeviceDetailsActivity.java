/*
 * Shows one device's name, connection state, last-update date and icon from a DeviceInfo passed in
 * the intent, and opens related screens: a web help page, the QR code and serial screen, and the
 * delete flow. It registers on the event bus in init and unregisters in release. While it is
 * registered, it closes itself when the delete screen reports a successful delete.
 */
package com.melvavex.movevc.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melvavex.base.MvpActivity;
import com.melvavex.movevc.R;
import com.melvavex.movevc.model.entity.DeviceInfo;
import com.melvavex.movevc.mvp.contract.IDeviceDetails;
import com.melvavex.movevc.mvp.presenter.DeviceDetailsPresenter;
import com.melvavex.utils.ActivityUtils;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.InfoEvent;
import com.melvavex.utils.StatusBarUtil;
import com.melvavex.movevc.constants.HttpConstants;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceDetailsActivity extends MvpActivity<IDeviceDetails.IView, DeviceDetailsPresenter>
        implements IDeviceDetails.IView {
    @BindView(R.id.toolbar_back)
    ImageView      mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView       mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar        mToolbar;
    @BindView(R.id.devicedetails_iv_icon)
    ImageView      mIcon;
    @BindView(R.id.devicedetails_tv_devicename)
    TextView       mDevicename;
    @BindView(R.id.devicedetails_tv_devicestatus)
    TextView       mDevicestatus;
    @BindView(R.id.devicedetails_tv_device_date)
    TextView       mDeviceDate;
    @BindView(R.id.devicedetails_tv_menu)
    TextView       mTvMenu;
    @BindView(R.id.devicedetails_rl_menu)
    RelativeLayout mRlMenu;
    @BindView(R.id.devicedetails_rl_qrcodeandsn)
    RelativeLayout mQrCode;
    @BindView(R.id.devicedetails_tv_deletedevice)
    TextView       mDeletedevice;
    /**
     * Read from the "LsDeviceInfo" extra in init; it must be present, since its getters are called
     * right away.
     */
    private DeviceInfo mDeviceInfo;

    @NonNull
    @Override
    public DeviceDetailsPresenter createPresenter() {
        return new DeviceDetailsPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_devicedetails;
    }

    @Override
    protected void init() {
        // Registered while the screen is open so the delete event reaches it; release unregisters.
        EventUtil.register(this);
        StatusBarUtil.setToolBarPaddingTop(mToolbar, this);
        mToolbarBack.setVisibility(View.VISIBLE);
        mDeviceInfo = getIntent().getParcelableExtra("LsDeviceInfo");
        // A null name shows as empty text in both the title and the name view.
        mToolbarTitle.setText(mDeviceInfo.getDeviceName() == null ? "" : mDeviceInfo.getDeviceName());
        mDevicename.setText(mDeviceInfo.getDeviceName() == null ? "" : mDeviceInfo.getDeviceName());
        // Status 0 is shown as not connected; any other value as connected.
        mDevicestatus.setText(mDeviceInfo.getConnectStatus() == 0 ? "未连接" : "已连接");
        // The date fills the placeholder in the last_update_date string; a null date gives an
        // empty value.
        mDeviceDate.setText(String.format(getString(R.string.last_update_date), mDeviceInfo.getLastUpdateDate() == null ? "" : mDeviceInfo.getLastUpdateDate()));
        // Glide shows the ring drawable when the icon URL fails to load.
        Glide.with(this).load(mDeviceInfo.getIconUrl()).error(R.drawable.ring).into(mIcon);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(boolean bShow) {

    }

    @Override
    public void showError(String msg, int code) {

    }

    @Override
    public void checkPermissionsSuccessful(String... permissions) {

    }
    
    @Override
    public void showUpdateDeviceResult() {

    }

    @Override
    public void release() {
        EventUtil.unregister(this);
    }

    /**
     * 设备删除的时候，收到设备删除的event事件就把当前页面关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InfoEvent event) {
        // Other event ids are ignored.
        if (event.id == EventConf.DELETE_DEVICE_SUCESS) {
            finish();
        }
    }

    @OnClick({R.id.devicedetails_rl_menu, R.id.devicedetails_rl_qrcodeandsn, R.id.toolbar_back, R.id.devicedetails_tv_deletedevice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.devicedetails_rl_menu:
                // Opens WebActivity with a web_url built from HttpConstants.host plus a fixed page
                // path.
                ActivityUtils.startActivityWithAnimotion(this, new Intent(this, WebActivity.class).putExtra("web_url", HttpConstants.host("http://www.service.example") + "/candy/index.html#/useStep"));
                break;
            case R.id.devicedetails_rl_qrcodeandsn:
                // Passes the whole DeviceInfo on under the same key this screen reads.
                ActivityUtils.startActivityWithAnimotion(this, new Intent(this, QRCodeAndSnActivity.class).putExtra("LsDeviceInfo", mDeviceInfo));
                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.devicedetails_tv_deletedevice:
                // Only the device key is sent, and DeleteDeviceActivity reads it back when it
                // calls delete; overridePendingTransition(0, 0) removes the opening animation.
                startActivity(new Intent(this, DeleteDeviceActivity.class).putExtra("deviceKey", mDeviceInfo.getDeivceKey()));
                overridePendingTransition(0, 0);
                break;
        }
    }
}
