/*
 * Handles RxJava responses wrapped in ResponseResult and turns each outcome into one of two
 * callbacks. The two-argument constructor can show a loading dialog before the request starts.
 * onNext and onError both close that dialog. onNext sends code 200 data to the subclass's
 * onSuccess and every other code to onFailure. onError maps the exception type to a code and
 * message, then calls onFailure too. onFailure logs code 500 directly and hands every other code
 * to disposeEorCode.
 */
package com.melvavex.movevc.http.Retrofit;

import android.content.Context;
import android.support.annotation.CallSuper;

import com.google.gson.Gson;
import com.melvavex.movevc.model.entity.ResponseResult;
import com.melvavex.utils.ALog;
import com.melvavex.utils.HttpUiTips;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import retrofit2.HttpException;

/**
 * rx的观察者模式，用于管理Service应答消息，并对消息与失败信息做出处理。
 */
public abstract class BaseObserver<T> implements Observer<ResponseResult<T>> {
    private final String TAG = BaseObserver.class.getSimpleName();
    /**
     * onNext compares the server's own result code with this value; the HTTP status plays no part
     * there.
     */
    private final int RESPONSE_CODE_OK = 200;//应答成功码
    private final int RESPONSE_FATAL_EOR = 500;//致命错误
    private final int RESPONSE_FATAL_EOR401 = 401;//用户认证失效
    /**
     * Static, so a single Gson instance is shared by every observer.
     */
    private static Gson gson = new Gson();//传输gson
    /**
     * errorCode and errorMsg keep whatever the last onError set. An exception type with no
     * matching branch reports these defaults, or the values from an earlier error on the same
     * observer.
     */
    private int errorCode = -1111;//默认未知错误码
    private Context mContext;
    private String errorMsg = "未知的错误！";
    private Disposable disposable;
    /**
     * Compared with the current thread's name, so main-thread checks depend on that thread being
     * named exactly this.
     */
    public static final String Thread_Main = "main";

    public abstract void onSuccess(T t, Context mContext);

    /**
     * @param context
     */
    public BaseObserver(Context context) {
        this.mContext = context;

    }

    /**
     * 开启dialog
     *
     * @param context
     * @param flag
     */
    public BaseObserver(Context context, boolean flag, String title) {
        this.mContext = context;
        if (flag) {
            // The dialog is shown here, before subscription; onNext or onError dismisses it.
            HttpUiTips.showDialog(mContext, true, title);
        }
    }


    @Override
    public final void onSubscribe(Disposable d) {
        // onNext reads this field without a null check, so onSubscribe must run before onNext.
        disposable = d;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public void onNext(ResponseResult<T> response) {
        HttpUiTips.dismissDialog(mContext);//后台正常返回，关闭加载框
        // The subscription is disposed after the first result, so the observer acts on a single
        // response.
        if (!disposable.isDisposed()) // 判断是否已经取消订阅
            disposable.dispose();//解绑
        int code = response.getCode();//应答码成功
        // A result code of 200 goes to onSuccess with only the data payload; any other code, such
        // as 401, goes to onFailure with the server's message.
        if (code == RESPONSE_CODE_OK) {
            onSuccess(response.getData(), mContext);//加载成功，交给上层处理
        } else {
            onFailure(response.getCode(), response.getMsg());//将错误处理交给客户端框架
        }
    }

    @Override
    public final void onError(Throwable e) {
        HttpUiTips.dismissDialog(mContext);
        // Branch order matters. SocketTimeoutException, ConnectException, UnknownHostException and
        // UnknownServiceException are all IOException subclasses, so they must be tested before
        // the final IOException branch or they would get its generic message.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            errorCode = httpException.code();
            errorMsg = httpException.getMessage();
            // This may replace the HTTP status code with a result code parsed from an error body.
            getErrorMsg(httpException);
        } else if (e instanceof SocketTimeoutException) {//服务器连接超时
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = "服务器响应超时";
        } else if (e instanceof ConnectException) {//服务连接异常
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = "网络连接异常，请检查网络";
        } else if (e instanceof RuntimeException) {//运行时异常
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = "运行时错误";
        } else if (e instanceof UnknownHostException) {//无法解析主机
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = "无法解析主机，请检查网络连接";
        } else if (e instanceof UnknownServiceException) {//未知服务器
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = "未知的服务器错误";
        } else if (e instanceof IOException) {//网络IO异常
            errorCode = RESPONSE_FATAL_EOR;
            errorMsg = "没有网络，请检查网络连接";
        }
        onFailure(errorCode, errorMsg);
    }

    /**
     * 处理应答异常与onError异常。
     *
     * @param statusCode
     * @param error_msg
     */
    @CallSuper
    public void onFailure(int statusCode, String error_msg) {
        //服务器报错
        if (statusCode == RESPONSE_FATAL_EOR) {
            // Code 500 is only logged under a fixed tag, and only when a context is present.
            if (mContext != null)
                ALog.e("tishi",error_msg) ;
        } else {
            // Every code except 500 goes here, including HTTP statuses and server result codes.
            disposeEorCode(error_msg, statusCode);//错误码处理，显示
        }
    }

    private final void disposeEorCode(String errorMsg, int errorCode) {
        // Logs only when a context exists and the caller is on the thread named by Thread_Main;
        // off that thread the error is dropped silently.
        if (mContext != null && Thread.currentThread().getName().equals(Thread_Main)) {
            ALog.e("捕获异常问题 输出" + errorMsg + "   code=" + errorCode, 0);
        }
    }

    private final void getErrorMsg(HttpException e) {
        String json = "";

        try {
            // If parsing yields a ResponseResult, its code overrides the HTTP status already
            // stored in errorCode. A null result or a parse exception leaves the HTTP status in
            // place.
            ResponseResult error = gson.fromJson(json, ResponseResult.class);
            if (error != null)
                errorCode = error.getCode();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
