/*
 * Builds one Retrofit service on an OkHttp client with the token and logging interceptors and a 15
 * second connect timeout. getInstence creates the object lazily. Each public method hands its
 * service Observable to toSubscribe, which starts the request at once.
 */
package com.melvavex.movevc.http.Retrofit;

import com.melvavex.http.Api;
import com.melvavex.http.TokenInterceptor;
import com.melvavex.movevc.constants.HttpConstants;
import com.melvavex.movevc.model.entity.ResponseResult;
import com.melvavex.movevc.model.entity.UpdateUserInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs the HttpMethodService calls on the io scheduler and delivers the answer to the given
 * observer (a BaseObserver) on the main thread. Requests carry the X_Auth_Token header, as the
 * ApiService ones do.
 */
public class HttpMethods {

    /**
     * Seconds; only the connect timeout uses it, while reads and writes keep OkHttp's defaults.
     */
    private static final long TIMEOUT = 15;

    /**
     * Volatile, so a thread that sees it non-null also sees the fully built object.
     */
    private static volatile HttpMethods sInstance;

    private final HttpMethodService mService;

    private HttpMethods() {
        // Interceptors run in the order added, so the logging one sees the token header.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(Api.sloggingInterceptor)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpConstants.BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mService = retrofit.create(HttpMethodService.class);
    }

    public static HttpMethods getInstence() {
        // The first check skips the lock once the object is built; the second, inside the lock,
        // stops two threads from both constructing it.
        if (sInstance == null) {
            synchronized (HttpMethods.class) {
                if (sInstance == null) {
                    sInstance = new HttpMethods();
                }
            }
        }
        return sInstance;
    }

    public void chanageUserInfo(Observer<ResponseResult<UpdateUserInfo>> observer, RequestBody body) {
        toSubscribe(mService.chanageUserInfo(body), observer);
    }

    public void uploadingImg(Observer<ResponseResult<String>> observer, Map<String, RequestBody> params, MultipartBody.Part file) {
        toSubscribe(mService.uploadingImg(params, file), observer);
    }

    /**
     * Nothing is returned to cancel with; the observer gets the Disposable in onSubscribe, and
     * results and errors arrive on the main thread.
     */
    private <T> void toSubscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
