package com.elvalio.common.utils;

import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * 自定义日志输出类
 */
public final class LogUtils {

    /**
     * Prefix for every tag, giving names like "common_Foo"; setAppTag changes it for all later
     * calls.
     */
    private static String APP_TAG = "common";

    public static void setAppTag(String appTag) {
        APP_TAG = appTag;
    }

    /**
     * Debug output is discarded entirely.
     */
    public static void d(String tag, String message) {
    }


    public static void i(String tag, String message) {
        // Info, warning and error all log at debug level, so they share one Android log priority.
        Log.d(APP_TAG + "_" + tag, message);

    }

    public static void w(String tag, String message) {
        Log.d(APP_TAG + "_" + tag, message);
    }

    public static void e(String tag, String message) {
        Log.d(APP_TAG + "_" + tag, message);
    }

    public static void e(String tag, Throwable e) {
        // getLocalizedMessage may be null for exceptions without a message.
        Log.d(APP_TAG + "_" + tag, e.getLocalizedMessage(), e);
    }

    public static void e(String tag, String message, Throwable e) {
        Log.d(APP_TAG + "_" + tag, message, e);
    }

    public static void json(String json) {
    }

    public static void prettyLog(Object data) {
    }


    private static boolean prettyLogInited = false;

    /**
     * Registers the pretty adapter once; the flag isn't synchronized, so concurrent first calls
     * could add the adapter twice.
     */
    private static boolean isPrettyLogInited() {
        if (prettyLogInited) {
            return prettyLogInited;
        } else {
            PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                    .showThreadInfo(true)
                    .methodCount(2)
                    .methodOffset(0)
                    .tag(APP_TAG)
                    .build();

            Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
            prettyLogInited = true;
            return true;
        }
    }

}
