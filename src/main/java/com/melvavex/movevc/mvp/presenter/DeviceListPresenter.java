/*
 * Loads the current user's device list from the model and hands it to the view. A "200" response
 * with a non-empty list shows that list. Null data, a null list or an empty list all show null, so
 * the view has one case for no devices. An expired login gives a no-login error. Any other code
 * only ends the loading state, with no further view call.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.constants.ViewErrorCode;
import com.melvavex.movevc.model.bean.DeviceNetWorkList;
import com.melvavex.movevc.model.bean.Response;
import com.melvavex.movevc.mvp.contract.IDeviceList;

import io.reactivex.observers.DisposableObserver;

/**
 * 我的设备列表的主持器
 */

public class DeviceListPresenter extends BasePresenter<IDeviceList.IView, IDeviceList.IModel> implements IDeviceList.IPresenter {

    public DeviceListPresenter(@NonNull IDeviceList.IView iView) {
        super(iView);
    }

    public DeviceListPresenter(@NonNull IDeviceList.IView iView, @NonNull IDeviceList.IModel iModel) {
        super(iView, iModel);
    }

    //获取设备
    @Override
    public void getDeviceList(int userId) {
        // The user id is passed to the model unchanged; this presenter keeps no paging state.
        getModel().getDeviceList(userId)
                .subscribe(addSubscribe(new DisposableObserver<Response<DeviceNetWorkList>>() {
                    @Override
                    protected void onStart() {
                        getView().showLoading(true);
                    }

                    @Override
                    public void onNext(@NonNull Response<DeviceNetWorkList> deviceNetWorkListResponse) {

                        switch (deviceNetWorkListResponse.getCode()) {
                            case "200":
                                // The checks run left to right and stop at the first failure, so
                                // getList is never called on null data, and an empty list is
                                // treated the same as a missing one.
                                if (deviceNetWorkListResponse.getData() != null &&
                                        deviceNetWorkListResponse.getData().getList() != null &&
                                        deviceNetWorkListResponse.getData().getList().size() > 0) {
                                    getView().showDeviceList(deviceNetWorkListResponse.getData().getList());
                                } else {
                                    //获取设备列表为空
                                    getView().showDeviceList(null);
                                }
                                break;
                            case "401"://过期
                                // This 401 reports the no-login view code, while the delete
                                // presenter reports its 401 with the token-invalid constant.
                                getView().showError("登录信息过期", ViewErrorCode.NO_LOGIN);
                                break;
                            // Unknown codes are dropped here, and loading still ends in
                            // onComplete.
                            default:
                                break;
                        }
                    }

                    //错误
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The exception message, or "null" when there is none, goes to the view
                        // before loading is switched off.
                        getView().showError(String.valueOf(e.getMessage()), ViewErrorCode.RX_EXCTION);
                        getView().showLoading(false);
                    }

                    @Override
                    public void onComplete() {
                        getView().showLoading(false);
                    }
                }));

    }
}
