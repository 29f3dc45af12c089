package com.melvavex.movevc.mvp.contract;

import com.melvavex.base.IBase;

import io.reactivex.Observable;

/**
 * 信息更新
 */
public interface IDeviceDetails {
    /**
     * The view callback takes no arguments, so the String the model emits is not handed to the
     * view.
     */
    interface IView extends IBase.IView{
        void showUpdateDeviceResult();
    }
    interface IModel extends IBase.IModel{
        /**
         * Emits a String and takes no parameters, so which device is updated is not passed through
         * this call.
         */
        Observable<String> updateDevice();
    }
    interface IPresenter extends IBase.IPresenter{
        void updateDevice();
    }
}
