/*
 * Provides RxJava 2 Flowable helpers for network calls: one transformer moves upstream work to the
 * io scheduler and delivers results on the Android main thread. Others unwrap a Response envelope
 * into its data or turn its code into an error, and createData wraps a single value as a Flowable.
 * Each unwrapping transformer ends its success path in createData, so downstream receives one
 * plain value per response. Callers attach these with compose, and failures arrive as onError
 * carrying ApiException or EmptyDataException.
 */
package com.melvavex.utils;

import com.melvavex.http.exception.ApiException;
import com.melvavex.http.exception.EmptyDataException;
import com.melvavex.movevc.model.bean.Response;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {
    /**
     * subscribeOn moves the subscription, and so the upstream work such as the request, onto the
     * io scheduler. observeOn then hands each item, error and completion to the Android main
     * thread, so operators placed after this transformer also run there.
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {    //compose简化线程
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 统一返回结果处理
     */
    public static <T> FlowableTransformer<Response<T>, T> handleResult() {   //compose判断结果
        return new FlowableTransformer<Response<T>, T>() {
            @Override
            public Flowable<T> apply(Flowable<Response<T>> httpResponseFlowable) {
                // flatMap turns each Response into a Flowable that emits either its data or an
                // error, so one failed response ends the whole stream with onError.
                return httpResponseFlowable.flatMap(new Function<Response<T>, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(@NonNull Response<T> tResponse) throws Exception {
                        // Codes are compared as strings, so "0002" and "2" differ. A null code
                        // makes the String switch throw NullPointerException, which flatMap passes
                        // downstream as an error.
                        switch (tResponse.getCode()){
                            case "200":
                                // A 200 with no data still fails, but with EmptyDataException
                                // instead of ApiException, so subscribers can tell the two cases
                                // apart.
                                if (tResponse.getData() == null) {
                                    return Flowable.error(new EmptyDataException("数据为空"));
                                }
                                return createData(tResponse.getData());
                            case "401":
                                return Flowable.error(new ApiException("登录信息过期", tResponse.getCode()));
                            case "0002":
                                return Flowable.error(new ApiException("参数为空或不存在", tResponse.getCode()));
                            case "0008":
                                return Flowable.error(new ApiException("用户不存在", tResponse.getCode()));
                            case "1001":
                                return Flowable.error(new ApiException("设备重复绑定", tResponse.getCode()));
                            case "1000":
                                return Flowable.error(new ApiException("SN为空", tResponse.getCode()));
                            case "1013":
                                return Flowable.error(new ApiException("SN不存在", tResponse.getCode()));
                            // Any code not listed yields ApiException carrying the raw code, so
                            // the caller can still inspect it.
                            default:
                                return Flowable.error(new ApiException("未知异常", tResponse.getCode()));
                        }
                    }
                });
            }
        };
    }

    /**
     * 统一返回结果处理
     */
    public static <T> FlowableTransformer<Response<T>, T> handleThirdLoginResult() {   //compose判断结果
        // Maps codes exactly as handleResult does, case for case, with the same messages.
        return new FlowableTransformer<Response<T>, T>() {
            @Override
            public Flowable<T> apply(Flowable<Response<T>> httpResponseFlowable) {
                return httpResponseFlowable.flatMap(new Function<Response<T>, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(@NonNull Response<T> tResponse) throws Exception {
                        switch (tResponse.getCode()){
                            case "200":
                                if (tResponse.getData() == null) {
                                    return Flowable.error(new EmptyDataException("数据为空"));
                                }
                                return createData(tResponse.getData());
                            case "401":
                                return Flowable.error(new ApiException("登录信息过期", tResponse.getCode()));
                            case "0002":
                                return Flowable.error(new ApiException("参数为空或不存在", tResponse.getCode()));
                            case "0008":
                                return Flowable.error(new ApiException("用户不存在", tResponse.getCode()));
                            case "1001":
                                return Flowable.error(new ApiException("设备重复绑定", tResponse.getCode()));
                            case "1000":
                                return Flowable.error(new ApiException("SN为空", tResponse.getCode()));
                            case "1013":
                                return Flowable.error(new ApiException("SN不存在", tResponse.getCode()));
                            default:
                                return Flowable.error(new ApiException("未知异常", tResponse.getCode()));
                        }
                    }
                });
            }
        };
    }

    /**
     * Each subscription emits data once and then completes; BUFFER keeps the value until the
     * subscriber requests it.
     */
    public static <T> Flowable<T> createData(final T data) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(data);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 处理请求返回结果 如果没有data为参数
     */
    public static <T> FlowableTransformer<Response, Boolean> handleBaseResponse() {
        return new FlowableTransformer<Response, Boolean>() {
            @Override
            public Flowable<Boolean> apply(Flowable<Response> tFlowable) {

                // Only the code is checked: any data in the Response is ignored, and success
                // becomes a single true.
                return tFlowable.flatMap(new Function<Response, Flowable<Boolean>>() {
                    @Override
                    public Flowable<Boolean> apply(@NonNull Response response) throws Exception {
                        //判断当服务器code等于200时 也就表示没错
                        if ("200".equals(response.getCode())) {
                            return createData(true);
                        }else {
                            // Unlike handleResult, the message comes from the response itself. A
                            // null code also lands here, because equals is called on the literal.
                            return Flowable.error(new ApiException(response.getMessage(), response.getCode()));
                        }
                    }
                });
            }
        };
    }
}
