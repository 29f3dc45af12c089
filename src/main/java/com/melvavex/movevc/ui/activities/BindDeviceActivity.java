package com.melvavex.movevc.ui.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lifesense.ble.bean.LsDeviceInfo;
import com.melvavex.base.MvpActivity;
import com.melvavex.movevc.R;
import com.melvavex.movevc.mvp.contract.IBindDevice;
import com.melvavex.movevc.mvp.contract.IHandleDevice;
import com.melvavex.movevc.mvp.model.ApiModel;
import com.melvavex.movevc.mvp.presenter.BindDevicePresenter;
import com.melvavex.movevc.mvp.presenter.HandleDevicePresenter;
import com.melvavex.stubs.QrCamera;
import com.melvavex.utils.ActivityUtils;
import com.melvavex.utils.StatusBarUtil;
import com.melvavex.widget.LoadingDialog;

/**
 * 添加设备：read the device's QR code with the camera (its SN is then looked up and the device
 * searched for), or type the SN in ConnectDeviceFromSnActivity.
 */
public class BindDeviceActivity extends MvpActivity<IBindDevice.IView, BindDevicePresenter>
        implements IBindDevice.IView, IHandleDevice.IView, View.OnClickListener {

    private HandleDevicePresenter mHandleDevicePresenter;
    private Dialog mDialog;

    @NonNull
    @Override
    public BindDevicePresenter createPresenter() {
        return new BindDevicePresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_binddevice;
    }

    @Override
    protected void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        StatusBarUtil.setToolBarPaddingTop(toolbar, this);
        ((TextView) findViewById(R.id.toolbar_title)).setText("添加设备");
        View back = findViewById(R.id.toolbar_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        findViewById(R.id.binddevice_btn_scan).setOnClickListener(this);
        findViewById(R.id.binddevice_btn_sn).setOnClickListener(this);
        mDialog = LoadingDialog.createLoadingDialog(this, "正在搜索", false);
        mHandleDevicePresenter = new HandleDevicePresenter(this, new ApiModel(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.binddevice_btn_scan:
                //扫码需要相机权限
                getPresenter().checkPermissions(this, Manifest.permission.CAMERA);
                break;
            case R.id.binddevice_btn_sn:
                ActivityUtils.startActivityWithAnimotion(this, new Intent(this, ConnectDeviceFromSnActivity.class));
                break;
        }
    }

    @Override
    public void checkPermissionsSuccessful(String... permissions) {
        String qrCode = QrCamera.read();
        if (TextUtils.isEmpty(qrCode)) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
        } else {
            //二维码查SN，再查设备
            mHandleDevicePresenter.querySn(qrCode);
        }
    }

    @Override
    public void showQueryResult(LsDeviceInfo deviceInfo) {
        ActivityUtils.startActivityWithAnimotion(this, new Intent(this, SearchDeviceActivity.class).putExtra("LsDeviceInfo", deviceInfo));
        finish();
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            mDialog.show();
        } else {
            mDialog.hide();
        }
    }

    @Override
    public void showError(String msg, int errorCode) {
        // Same codes as HandleDeviceActivity: 2 sends to login, 5 asks to turn Bluetooth on.
        switch (errorCode) {
            case 2:
                ActivityUtils.startActivityWithAnimotionBottomToTop(this, new Intent(this, LoginActivity.class));
                break;
            case 5:
                LoadingDialog.showBluetoothDialog(this);
                break;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void release() {
        mDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandleDevicePresenter.release();
    }
}
