/*
 * Presenter for the bind-device screen. It only passes an IBindDevice view, and optionally a
 * model, to the shared base presenter, and adds no behaviour of its own.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.mvp.contract.IBindDevice;

/**
 * 绑定设备的主持器
 */
public class BindDevicePresenter extends BasePresenter<IBindDevice.IView,IBindDevice.IModel> implements IBindDevice.IPresenter {


    public BindDevicePresenter(@NonNull IBindDevice.IView iView) {
        super(iView);
    }

    public BindDevicePresenter(@NonNull IBindDevice.IView iView, @NonNull IBindDevice.IModel iModel) {
        super(iView, iModel);
    }


}
