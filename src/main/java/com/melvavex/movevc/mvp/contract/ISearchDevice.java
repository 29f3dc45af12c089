package com.melvavex.movevc.mvp.contract;

import com.lifesense.ble.bean.LsDeviceInfo;
import com.melvavex.base.IBase;
import com.melvavex.movevc.model.bean.DeviceNetworkData;
import com.melvavex.movevc.model.bean.Response;

import io.reactivex.Observable;

public class ISearchDevice {
    public interface IView extends IBase.IView{
        void showSearchResult(boolean isSearch , LsDeviceInfo deviceInfo);

        void showConnectDeviceResult(boolean isConnect , LsDeviceInfo device);

        /**
         * The insert result reaches the view with the device key passed separately from the device info.
         */
        void showInsertResult(LsDeviceInfo deviceInfo, String deviceKey);

        void showConnectDeviceToNetWork(boolean isConnect);
    }

    public interface IModel extends IBase.IModel{

        Observable<Response<DeviceNetworkData>> insertDevice(LsDeviceInfo deviceInfo);

        Observable<Response<String>> connectDevice(String userId, String sn);
    }

    public interface IPresenter extends IBase.IPresenter{

        void searchDevice(LsDeviceInfo deviceInfo);

        void insertDevice(LsDeviceInfo deviceInfo);

        /**
         * The presenter connects with a full LsDeviceInfo, while the model call of the same name
         * takes userId and sn.
         */
        void connectDevice(LsDeviceInfo deviceInfo);

        void connectDeviceToNetWork(String userId , String sn);
    }
}
