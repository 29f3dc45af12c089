/*
 * Looks up a scanned device in two steps. querySn sends the QR code to the model, and on a "200"
 * answer it chains into queryDevice with the SN taken from the response. A "200" from queryDevice
 * then delivers the device info to the view. Both steps map the same server codes to the same
 * device-network error codes and ignore any code not listed. The second request starts from inside
 * the first one's onNext, so both observers drive the same loading indicator.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.lifesense.ble.bean.LsDeviceInfo;
import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.constants.ViewErrorCode;
import com.melvavex.movevc.model.bean.Response;
import com.melvavex.movevc.mvp.contract.IHandleDevice;
import com.melvavex.utils.FlyLog;

import io.reactivex.observers.DisposableObserver;

//主持搜索设备的实现类
public class HandleDevicePresenter extends BasePresenter<IHandleDevice.IView, IHandleDevice.IModel> implements IHandleDevice.IPresenter {
    public HandleDevicePresenter(@NonNull IHandleDevice.IView iView) {
        super(iView);
    }

    public HandleDevicePresenter(@NonNull IHandleDevice.IView iView, @NonNull IHandleDevice.IModel iModel) {
        super(iView, iModel);
    }

    //查询是否已经加入平台
    @Override
    public void querySn(String qrCode) {
        getModel().querySn(qrCode).subscribe(addSubscribe(new DisposableObserver<Response<String>>() {
            @Override
            protected void onStart() {
                getView().showLoading(true);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                // A null response ends handling with no view call; loading still ends when the
                // stream completes or fails.
                if (response == null) {
                    return;
                }
                switch (response.getCode()) {
                    case "200"://未添加，没有重复绑定设备
                        // The device lookup uses the SN returned in the response data, not the QR
                        // code passed in.
                        queryDevice(response.getData());
                        break;
                    case "1013"://sn不存在
                        getView().showError("SN不存在", ViewErrorCode.DeviceNetWorkError.SN_NON_EXISTENT);
                        break;
                    case "1001": //存在，但是已经绑定
                        getView().showError("设备重复绑定", ViewErrorCode.DeviceNetWorkError.DEVICE_REPEAT);
                        break;
                    case "0002": //参数有问题
                        getView().showError("参数为空或不存在", ViewErrorCode.DeviceNetWorkError.PARAM_ISNULL);
                        break;
                    case "0008": //用户不存在
                        getView().showError("用户不存在", ViewErrorCode.DeviceNetWorkError.USER_NON_EXISTENT);
                        break;
                    case "1000"://sn为空
                        getView().showError("SN为空", ViewErrorCode.DeviceNetWorkError.SN_ISNULL);
                        break;
                    case "401"://过期
                        getView().showError("登录信息过期", ViewErrorCode.NO_LOGIN);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Logs the failure, shows the exception message (the text "null" when it has
                // none), then ends loading.
                FlyLog.i("onError");
                getView().showError(String.valueOf(e.getMessage()), ViewErrorCode.RX_EXCTION);
                getView().showLoading(false);
            }

            @Override
            public void onComplete() {
                getView().showLoading(false);
            }
        }));
    }

    //查询设备
    @Override
    public void queryDevice(String sn) {
        // Called from querySn's success branch; as a public contract method it can also be called
        // directly with a known SN.
        getModel().queryDevice(sn).subscribe(addSubscribe(new DisposableObserver<Response<LsDeviceInfo>>() {
            @Override
            protected void onStart() {
                getView().showLoading(true);
            }

            @Override
            public void onNext(@NonNull Response<LsDeviceInfo> response) {

                // As in querySn, a null response is ignored rather than reported.
                if (response == null) {
                    return;
                }

                switch (response.getCode()) {
                    case "200": //未添加
                        // The device info in the data field is handed to the view as is, with no
                        // null check.
                        getView().showQueryResult(response.getData());
                        break;
                    case "1013": //sn不存在
                        getView().showError("SN不存在", ViewErrorCode.DeviceNetWorkError.SN_NON_EXISTENT);
                        break;
                    case "1001": //存在，但是已经绑定
                        getView().showError("设备重复绑定", ViewErrorCode.DeviceNetWorkError.DEVICE_REPEAT);
                        break;
                    case "0002": //参数有问题
                        getView().showError("参数为空或不存在", ViewErrorCode.DeviceNetWorkError.PARAM_ISNULL);
                        break;
                    case "0008": // 用户不存在
                        getView().showError("用户不存在", ViewErrorCode.DeviceNetWorkError.USER_NON_EXISTENT);
                        break;
                    case "1000":  // SN 为空
                        getView().showError("SN为空", ViewErrorCode.DeviceNetWorkError.SN_ISNULL);
                        break;
                    case "401": //token过期
                        getView().showError("登录信息过期", ViewErrorCode.NO_LOGIN);
                        break;
                    default:
                        break;
                }
            }

            //错误
            @Override
            public void onError(@NonNull Throwable e) {
                FlyLog.i("onError");
                getView().showError(String.valueOf(e.getMessage()), ViewErrorCode.RX_EXCTION);
                getView().showLoading(false);
            }

            //结束
            @Override
            public void onComplete() {
                getView().showLoading(false);
            }
        }));

    }
}
