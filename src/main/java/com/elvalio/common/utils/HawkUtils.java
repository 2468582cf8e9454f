package com.elvalio.common.utils;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

/**
 * 数据存储具体实现类
 */

public class HawkUtils {

    /**
     * 存放对象
     */
    public static <T> boolean save(String name, T data) {
        // An empty or null key is rejected with false rather than reaching Hawk.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return Hawk.put(name, data);
    }

    /**
     * 获得对象
     */
    public static <T> T get(String name) {
        // Fails loudly on an empty key, whereas the typed getters below fall back to a default.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("The name is empty");
        }
        return Hawk.get(name);
    }

    public static int getInt(String key) {
        // -1 doubles as "missing key" and "empty key", so a stored -1 cannot be told apart from
        // absence.
        int defualt = -1;
        if (TextUtils.isEmpty(key)) {
            return defualt;
        } else {
            return Hawk.get(key, defualt);
        }
    }

    public static long getLong(String key) {
        long defualt = -1;
        if (TextUtils.isEmpty(key)) {
            return defualt;
        } else {
            return Hawk.get(key, defualt);
        }
    }

    public static String getStr(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            return Hawk.get(key, null);
        }
    }


}
