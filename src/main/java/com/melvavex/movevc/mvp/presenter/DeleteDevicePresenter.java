/*
 * Deletes a bound device through the API model and reuses, for the same view, the
 * verification-code requests inherited from the code-check presenter. The code of the server's
 * string response decides whether the view sees success, an expired-session error or a failed
 * delete. Loading shows from subscription until completion or error.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.melvavex.movevc.constants.HttpConstants;
import com.melvavex.movevc.constants.ViewErrorCode;
import com.melvavex.movevc.model.bean.Response;
import com.melvavex.movevc.mvp.contract.IDeleteDevice;
import com.melvavex.movevc.mvp.model.ApiModel;

import io.reactivex.observers.DisposableObserver;

//删除设备主持器
public class DeleteDevicePresenter extends CheckCodePresenter<IDeleteDevice.IView, ApiModel> implements IDeleteDevice.IPresenter {
    public DeleteDevicePresenter(@NonNull IDeleteDevice.IView iView) {
        super(iView);
    }

    public DeleteDevicePresenter(@NonNull IDeleteDevice.IView view, @NonNull ApiModel apiModel) {
        super(view, apiModel);
    }

    //删除功能
    @Override
    public void delectDevice(int userId, String deviceSn) {
        getModel().deleteDevice(userId, deviceSn)
                .subscribe(addSubscribe(new DisposableObserver<Response<String>>() {
                    @Override
                    protected void onStart() {
                        // Unlike the other observers in these presenters, this one calls the
                        // parent onStart before showing loading.
                        super.onStart();
                        getView().showLoading(true);
                    }

                    //订阅
                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        // Codes are compared as strings, so only exactly "200" counts as a
                        // successful delete.
                        switch (stringResponse.getCode()) {
                            case "200": //完成
                                getView().showDeleteDevice(true);
                                break;
                            // With no break, this case falls through to default, so the view gets
                            // the expired-token error and then a failed-delete result.
                            case "401":
                                getView().showError("用户信息过期", HttpConstants.TOKEN_INVALID);
                            default:
                                getView().showDeleteDevice(false);
                                break;
                        }
                    }

                    //错误
                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().showLoading(false);
                        // String.valueOf turns a null exception message into the text "null"
                        // instead of passing null to the view.
                        getView().showError(String.valueOf(e.getMessage()), ViewErrorCode.RX_EXCTION);

                    }

                    @Override
                    public void onComplete() {
                        getView().showLoading(false);
                    }
                }));


    }
}
