/*
 * Presenter whose one action, setSelectDevice, asks the view to show device selection; any model
 * given to the constructor is only handed to BasePresenter and is not used here.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.mvp.contract.ISelectDevice;

public class SelectDevicePresenter extends BasePresenter<ISelectDevice.IView, ISelectDevice.IModel>
        implements ISelectDevice.IPresenter {

    public SelectDevicePresenter(@NonNull ISelectDevice.IView view) {
        super(view);
    }

    public SelectDevicePresenter(@NonNull ISelectDevice.IView view, @NonNull ISelectDevice.IModel model) {
        super(view, model);
    }


    @Override
    public void setSelectDevice() {
        getView().showSelectDevice();
    }
}
