package com.elvalio.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class GsonUtils {
    private static final String TAG = GsonUtils.class.getSimpleName();

    /**
     * A new Gson is built on every call, so the synchronized lock guards no shared state; it only
     * serializes callers across all methods of this class.
     */
    public static synchronized <T> String toJsonStr(T obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    /**
     * Round-trips through JSON so each element becomes a plain map; Gson reads JSON numbers into
     * such maps as Double, so an int field 3 comes back as 3.0.
     */
    public static synchronized <T extends List> List<Map<String, Object>> toListMap(T list) {
        List<Map<String, Object>> result = null;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(list);
            result = gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() {

            }.getType());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getLocalizedMessage(), e);
        }
        return result;
    }


    /**
     * Returns null on malformed JSON instead of throwing, so callers must check for null as well
     * as for an empty list.
     */
    public static synchronized List<String> toStringList(String json) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            return null;
        }
    }

    /**
     * Unlike the list helpers, parse errors propagate to the caller here.
     */
    public static synchronized <T> T toObject(String json, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }
}
