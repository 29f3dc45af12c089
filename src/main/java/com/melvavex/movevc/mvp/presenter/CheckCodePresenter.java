/*
 * Generic presenter for SMS and image verification codes, shared by subclasses such as login and
 * device deletion through its view and model type parameters. Each method asks the model for an
 * observable Boolean result and subscribes an observer registered with addSubscribe, so the base
 * presenter owns its disposal. Every request turns the loading indicator on in onStart and off in
 * onComplete or onError. A failure reaches the view as a false result, then the end of loading,
 * then an error message with the Rx error code.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.constants.ViewErrorCode;
import com.melvavex.movevc.mvp.contract.ICheckCode;

import io.reactivex.observers.DisposableObserver;

//验证码presenter
public class CheckCodePresenter  <V extends ICheckCode.IView, M extends ICheckCode.IModel>  extends BasePresenter<V, M> implements ICheckCode.IPresenter {
    public CheckCodePresenter(@NonNull V iView) {
        super(iView);
    }

    public CheckCodePresenter(@NonNull V iView, @NonNull M iModel) {
        super(iView, iModel);
    }

    //获取验证码
    @Override
    public void getMsgCode(String phone, String imgCode) {
        // Phone and image code go to the model unchecked; only the two check methods reject empty input
        // before sending.
        getModel().getMsgCode(phone, imgCode)
                .subscribe(addSubscribe(new DisposableObserver<Boolean>() {
                    // onStart fires on subscription, before the model emits anything, so the
                    // indicator covers the whole request.
                    @Override
                    protected void onStart() {
                        getView().showLoading(true);
                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        // The model's Boolean is passed straight to the view; the presenter does
                        // not interpret it.
                        getView().showRequestMsgCode(aBoolean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Sending false first lets the view run the same handler it uses for a
                        // rejected request, before loading stops and the error text arrives.
                        getView().showRequestMsgCode(false);
                        getView().showLoading(false);
                        getView().showError("获取短信验证码失败",ViewErrorCode.RX_EXCTION);

                    }

                    @Override
                    public void onComplete() {
                        getView().showLoading(false);
                    }
                }));
    }

    //检测短信验证码
    @Override
    public void checkMsgCode(String phone, String msgcode) {
        // A null or empty phone or code stops here with error code 3 and no model call, so no
        // loading state is ever shown.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(msgcode)){
            getView().showError("请先输入手机号和验证码",3);
            return;
        }
        getModel().checkMsgCode(phone, msgcode)
                .subscribe(addSubscribe(new DisposableObserver<Boolean>() {
                    @Override
                    protected void onStart() {
                        getView().showLoading(true);
                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        getView().showcheckMsgCodeResult(aBoolean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().showcheckMsgCodeResult(false);
                        getView().showLoading(false);
                        getView().showError("检测短信验证码失败",ViewErrorCode.RX_EXCTION);
                    }

                    @Override
                    public void onComplete() {
                        getView().showLoading(false);
                    }
                }));

    }

    //检测图片验证码
    @Override
    public void checkImgCode(String phone, String imgCode) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(imgCode)){
            getView().showError("请先输入手机号和验证码",3);
            return;
        }
        // Same flow as checkMsgCode, but it uses the model's image-code check and reports to
        // showCheckImgVerificationCode.
        getModel().checkImgVerificationCode(phone, imgCode)
                .subscribe(addSubscribe(new DisposableObserver<Boolean>() {
                    @Override
                    protected void onStart() {
                       getView().showLoading(true);
                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        getView().showCheckImgVerificationCode(aBoolean);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().showCheckImgVerificationCode(false);
                        getView().showLoading(false);
                        getView().showError("检测图片验证码失败",ViewErrorCode.RX_EXCTION);

                    }

                    @Override
                    public void onComplete() {
                        getView().showLoading(false);
                    }
                }));
    }
}
