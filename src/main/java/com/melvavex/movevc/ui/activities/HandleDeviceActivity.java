/*
 * Shared base for device screens that use HandleDevicePresenter: subclasses supply the layout and
 * init, and this class supplies the searching dialog, the error handling and the move to
 * SearchDeviceActivity once a device is found.
 */
package com.melvavex.movevc.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.lifesense.ble.bean.LsDeviceInfo;
import com.melvavex.base.MvpActivity;
import com.melvavex.movevc.constants.ViewErrorCode;
import com.melvavex.movevc.mvp.contract.IHandleDevice;
import com.melvavex.movevc.mvp.model.ApiModel;
import com.melvavex.movevc.mvp.presenter.HandleDevicePresenter;
import com.melvavex.utils.ActivityUtils;
import com.melvavex.utils.FlyLog;
import com.melvavex.widget.LoadingDialog;

public abstract class HandleDeviceActivity extends MvpActivity<IHandleDevice.IView, HandleDevicePresenter>
        implements IHandleDevice.IView {

    LsDeviceInfo mLsDeviceInfo;
    private Dialog mDialog;

    @NonNull
    @Override
    public HandleDevicePresenter createPresenter() {
        return new HandleDevicePresenter(this, new ApiModel(this));
    }

    @Override
    protected abstract int getContentView();

    @Override
    protected abstract void init();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog exists only after onCreate; showLoading and release depend on it.
        mDialog = LoadingDialog.createLoadingDialog(this, "正在搜索", false);
    }

    @Override
    public void showLoading(boolean enable) {
        if (enable) {
            mDialog.show();
        } else {
            // hide keeps the dialog for reuse, while release dismisses it for good.
            mDialog.hide();
        }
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
        // Navigation or the Bluetooth dialog comes before the toast; codes other than these two
        // only toast.
        switch (code) {
            case ViewErrorCode.NO_LOGIN:
                ActivityUtils.startActivityWithAnimotionBottomToTop(this, new Intent(this, LoginActivity.class));
                break;
            case ViewErrorCode.BluetoothError.DEVICE_NO_OPEN:
                LoadingDialog.showBluetoothDialog(this);
                break;
        }
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void release() {
        mDialog.dismiss();
    }

    @Override
    public void showQueryResult(LsDeviceInfo deviceInfo) {
        // The device is kept in the field, then passed to SearchDeviceActivity under the
        // LsDeviceInfo extra; finishing means Back does not return to this screen.
        mLsDeviceInfo = deviceInfo;

        FlyLog.i("showQueryResult");
        //查到设备
        ActivityUtils.startActivityWithAnimotion(this, new Intent(this, SearchDeviceActivity.class).putExtra("LsDeviceInfo", deviceInfo));
        finish();
    }

}
