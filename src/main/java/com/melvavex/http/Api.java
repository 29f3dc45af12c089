/*
 * Builds Retrofit clients for the app's HTTP API on one OkHttpClient created when the class is
 * first loaded. That client adds the auth token header and logs all traffic. with keeps one
 * ApiProvider per base URL, while getAPI builds a fresh Retrofit instance on every call.
 */
package com.melvavex.http;

import android.content.Context;

import com.melvavex.utils.FlyLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {

    private static OkHttpClient okHttpClient;
    private static final long TIMEOUT = 15;



    public static final String TAG = "HBC";

    /**
     * Keyed by base URL; a ConcurrentHashMap so with can read without locking. A null URL makes
     * get throw NullPointerException.
     */
    private static Map<String, ApiProvider> sProviderMap = new ConcurrentHashMap<>();

    public static HttpLoggingInterceptor sloggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            FlyLog.i( message);
        }
    });

    static {
        // BODY level writes headers and bodies of every request and response to FlyLog.i.
        sloggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Interceptors run in the order added, so the logger sees each request after
        // TokenInterceptor has added its header. Only the connect timeout is set; read and write
        // timeouts keep OkHttp defaults.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(sloggingInterceptor)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();
    }



    public static ApiService getAPI(Context context, String apiURL) {
        return createApi(ApiService.class, apiURL);
    }

    private static <T> T createApi(Class<T> clazz, String apiURL) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiURL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    public static ApiProvider with(String apiURL) {

        ApiProvider apiProvider = sProviderMap.get(apiURL);

        if (apiProvider == null) {
            synchronized (Api.class) {
                // Checked again under the lock because another thread may have stored a provider
                // since the first lookup; this keeps exactly one provider per URL.
                apiProvider = sProviderMap.get(apiURL);
                if (apiProvider == null) {
                    apiProvider = new ApiProvider(apiURL, okHttpClient);
                    sProviderMap.put(apiURL, apiProvider);
                }
            }
        }
        return apiProvider;
    }
}
