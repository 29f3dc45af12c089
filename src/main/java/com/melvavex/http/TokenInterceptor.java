/*
 * Adds the stored login token to every outgoing request as the X_Auth_Token header, then passes
 * the request on down the chain.
 */
package com.melvavex.http;

import com.melvavex.utils.PreferenceUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加Headers拦截
 */

public class TokenInterceptor implements Interceptor {

    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        // 重写请求 重构headers
        Request original = chain.request();

        // Request customized headers
        Request.Builder requestBuilder = original.newBuilder();

        // Reads the preference key "token", the same string as SPKey.TOKEN. The header is added on
        // every request, whatever value comes back.
        String token = PreferenceUtils.getString("token", "");
        requestBuilder.addHeader("X_Auth_Token", token);

        HttpUrl url = original.url().newBuilder()
                .build();
        requestBuilder.url(url);

        Request request = requestBuilder
                .build();

        return chain.proceed(request);
    }
}
