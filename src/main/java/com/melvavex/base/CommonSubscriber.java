/*
 * Base RxJava subscriber for Response-wrapped results that drives the view's loading indicator: it
 * turns loading on at start and off on completion or error, and maps failures to error messages on
 * the view, while subclasses handle each item in onNext.
 */
package com.melvavex.base;

import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.melvavex.http.exception.ApiException;
import com.melvavex.http.exception.EmptyDataException;
import com.melvavex.movevc.model.bean.Response;

import io.reactivex.subscribers.ResourceSubscriber;

import retrofit2.HttpException;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<Response<T>> {

    private IBase.IView mView;
    private String mErrorMsg;
    private int mErrorCode;

    protected CommonSubscriber(IBase.IView view) {
        mView = view;
    }

    protected CommonSubscriber(IBase.IView view, String errorMsg) {
        mView = view;
        mErrorMsg = errorMsg;
    }


    protected CommonSubscriber(IBase.IView view, String errorMsg, int errorCode) {
        mView = view;
        mErrorMsg = errorMsg;
        mErrorCode = errorCode;
    }

    @CallSuper
    @Override
    public void onComplete() {
        mView.showLoading(false);
    }

    @CallSuper
    @Override
    protected void onStart() {
        // Requests the items, then shows loading. mView must not be null here.
        super.onStart();
        mView.showLoading(true);
    }

    @CallSuper
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (mView != null) {
            // A message given to the constructor overrides every exception message; ApiException
            // and EmptyDataException pass their own message, HttpException and anything else get
            // fixed text. The code is 0 unless set through the three-argument constructor.
            if (!TextUtils.isEmpty(mErrorMsg)) {
                mView.showError(mErrorMsg, mErrorCode);
            } else if (e instanceof ApiException) {
                mView.showError(e.getMessage(), mErrorCode);
            } else if (e instanceof EmptyDataException) {
                mView.showError(e.getMessage(), mErrorCode);
            } else if (e instanceof HttpException) {
                mView.showError("数据加载失败", mErrorCode);
            } else {
                mView.showError("出错啦!", mErrorCode);
            }
        }
        mView.showLoading(false);
    }

    @Override
    public abstract void onNext(Response<T> tResponse);

}
