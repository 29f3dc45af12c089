package com.melvavex.movevc.mvp.contract;

import com.lifesense.ble.bean.LsDeviceInfo;
import com.melvavex.base.IBase;
import com.melvavex.movevc.model.bean.Response;

import io.reactivex.Observable;

/**
 * 设备操作
 */
public interface IHandleDevice {
    /**
     * Only the device query has a view callback; the SN lookup by QR code has none here.
     */
    interface IView extends IBase.IView {
        void showQueryResult(LsDeviceInfo deviceInfo);
    }

    interface IModel extends IBase.IModel {
        Observable<Response<LsDeviceInfo>> queryDevice(String deviceSn);

        Observable<Response<String>> querySn(String qrCode);
    }

    interface IPresenter extends IBase.IPresenter {
        void queryDevice(String deviceSn);        //查询设备接口

        void querySn(String qrCode);             //获取SN接口
    }
}
