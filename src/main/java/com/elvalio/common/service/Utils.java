package com.elvalio.common.service;

/**
 * @className:com.elvalio.common.service.Utils
 * @description: 公共方法
 */

public class Utils {

    //百度坐标类型
    public final static String CoorType_BD09LL = "bd09ll";// 百度坐标系

    public final static String CoorType_BD09MC = "bd09";// 百度墨卡托坐标系

    public final static String CoorType_GCJ02 = "gcj02";// 国测局坐标系

    //识别脚本
    public final static int DIAGNOSTIC_TAG = 2;//识别

    public final static int RECEIVE_TAG = 1;//收集


    /**
     * Five ascending weights from 0.1 to 0.8, one per step; the array is public and mutable, so
     * any caller can change the shared values.
     */
    public static float[] EARTH_WEIGHT = new float[]{0.1f, 0.2f, 0.4f, 0.6f, 0.8f};

}
