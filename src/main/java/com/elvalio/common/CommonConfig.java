/*
 * Collects module-wide constants: network timeouts and retry delay in milliseconds, the retry
 * count, the log and OkHttp logging levels, and keys for dictionary queries and dropdown options.
 */
package com.elvalio.common;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public interface CommonConfig {

    /**
     * 15 * 1000 is 15000 milliseconds, or 15 seconds, and the read and write timeouts use the same
     * value.
     */
    int CONNECTION_TIMEOUT = 15 * 1000;//连接超时
    int READ_TIMEOUT = 15 * 1000;//读超时
    int WRITE_TIMEOUT = 15 * 1000;//写超时
    int MAX_RETRY_TIME = 3;//最大重试次数
    int RETRY_DELAY_TIME = 5 * 1000;//重试延时时间


    String DEFAULT_DOMAIN = "";

    /**日志打印级别*/
    int LOG_LEVEL = Log.INFO;


    /**
     * okhttp日志拦截器输出级别
     * HttpLoggingInterceptor.Level.BASIC：输出请求方式，url，请求协议和响应状态码
     * HttpLoggingInterceptor.Level.HEADERS：除了输出以上信息外，还输出头信息
     * HttpLoggingInterceptor.Level.BODY:输出所有请求和响应的详细内容
     * HttpLoggingInterceptor.Level.NONE：不输出
     * */
    HttpLoggingInterceptor.Level OKHTTP_LEVEL = HttpLoggingInterceptor.Level.NONE;

    String DIC_SELECT_ALL = "dic_select_all";//字典查询全部
    String SELECT_ID = "id";//下拉选择项的Key
    String SELECT_VALUE = "value";//下拉选择项的Value

}
