/*
 * Wraps one Retrofit instance for a base URL and creates its ApiService lazily, once per provider.
 * When no client is given, it builds its own with the same token and logging interceptors and
 * connect timeout as Api's shared client.
 */
package com.melvavex.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiProvider {

    private static final long TIMEOUT = 15;

    private final Retrofit mRetrofit;

    private ApiService mApiService;

    public ApiProvider(String baseUrl){
        this(baseUrl,null);
    }

    public ApiProvider(String baseUrl, OkHttpClient okHttpClient) {

        if (okHttpClient == null) {
            // Each provider without a client gets its own new one. Reading Api.sloggingInterceptor
            // also runs Api's static initializer.
            okHttpClient = createDefaultClient();
        }

        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private OkHttpClient createDefaultClient(){
        return new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(Api.sloggingInterceptor)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    public ApiService getApi() {
        if (mApiService == null) {
            // The lock is on the class, so every provider shares it. The second null check stops
            // two threads that both saw null from creating two services.
            synchronized (ApiProvider.class) {
                if (mApiService == null) {
                    mApiService = mRetrofit.create(ApiService.class);
                }
            }
        }
        return mApiService;
    }

}
