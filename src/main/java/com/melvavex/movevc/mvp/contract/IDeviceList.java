/*
 * Defines fetching a user's device list by int user id, from presenter to model to view.
 */
package com.melvavex.movevc.mvp.contract;

import com.melvavex.base.IBase;
import com.melvavex.movevc.model.bean.DeviceNetWorkList;
import com.melvavex.movevc.model.bean.DeviceNetworkData;
import com.melvavex.movevc.model.bean.Response;

import io.reactivex.Observable;

import java.util.List;

/**
 * 获取设备列表接口
 */
public interface IDeviceList {
    interface IView extends IBase.IView{
        void showDeviceList(List<DeviceNetworkData> deviceList);
    }
    interface IModel extends IBase.IModel{
        /**
         * The model returns a Response wrapping a DeviceNetWorkList, but the view takes a List of
         * DeviceNetworkData; these two types differ, so whatever feeds the view has to turn one
         * into the other.
         */
        Observable<Response<DeviceNetWorkList>> getDeviceList(int userId);
    }
    interface IPresenter extends IBase.IPresenter{
        void getDeviceList(int userId);
    }
}
