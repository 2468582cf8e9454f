/*
 * An OkHttp interceptor that adds the logged-in user's cookie as a Cookie header to each outgoing
 * request. When no user is logged in, or the cookie is empty, the request passes through
 * unchanged.
 */
package com.elvalio.digitalgh.network;

import android.text.TextUtils;

import com.elvalio.digitalgh.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 统一往请求的Header上添加Cookie的拦截器
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String cookie = getCookie();
        // TextUtils.isEmpty treats both null (no user logged in) and an empty string as no cookie.
        if (TextUtils.isEmpty(cookie)) {
            return chain.proceed(chain.request());
        } else {
            Request request = chain.request();
            Request newRequest = request.newBuilder()
                    .addHeader("Cookie", cookie)
                    .build();
            return chain.proceed(newRequest);
        }
    }

    private String getCookie() {
        // Returns null when nobody is logged in, and intercept treats that null as no cookie.
        return App.getAppContext().isUserLogined() ? App.getAppContext().getLoginedUser().getCookie() : null;
    }

}
