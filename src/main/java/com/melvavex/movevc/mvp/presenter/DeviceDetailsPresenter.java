/*
 * Presenter for the device details page. Its single update action tells the view to show its
 * update result at once, without calling the model or waiting for any request.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.mvp.contract.IDeviceDetails;

/**
 * 关于设备页面主持器
 */

public class DeviceDetailsPresenter extends BasePresenter<IDeviceDetails.IView,IDeviceDetails.IModel> implements IDeviceDetails.IPresenter {

    public DeviceDetailsPresenter(@NonNull IDeviceDetails.IView iView) {
        super(iView);
    }

    public DeviceDetailsPresenter(@NonNull IDeviceDetails.IView iView, @NonNull IDeviceDetails.IModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void updateDevice() {
        getView().showUpdateDeviceResult();
    }
}
