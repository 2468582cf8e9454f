/*
 * Builds the network pieces. A Retrofit builder parses JSON with Gson and returns RxJava2 types,
 * and an OkHttp client takes its timeouts and log level from CommonConfig.
 */
package com.elvalio.common.network;

import com.elvalio.common.CommonConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 生成Retrofit及OkHttpClient：Gson解析，RxJava2(Flowable)返回
 */
public class RetrofitFactory {

    public static Retrofit.Builder getRetrofitBuilder(String baseUrl) {
        // Returned unbuilt, so callers can still add settings such as a client before build().
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * @param retryOnConnectionFailure 连接失败时是否重试
     * @param interceptor              附加的拦截器（如添加Cookie）
     */
    public static OkHttpClient createOkHttp(boolean retryOnConnectionFailure, Interceptor interceptor) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // The log level comes from config, so log detail is set in one place.
        loggingInterceptor.setLevel(CommonConfig.OKHTTP_LEVEL);
        // Timeouts are read as milliseconds. The caller's interceptor is added before the logger,
        // so the logger sees requests after that interceptor changed them, for example after a
        // Cookie header was added.
        return new OkHttpClient.Builder()
                .connectTimeout(CommonConfig.CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(CommonConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(CommonConfig.WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .addInterceptor(interceptor)
                .addInterceptor(loggingInterceptor)
                .build();
    }
}
