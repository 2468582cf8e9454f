/*
 * Wraps a Baidu LocationClient that is configured once in the constructor for coordinate type,
 * address lookup and GPS. Callers register listeners and then start and stop updates.
 */
package com.elvalio.common.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：封装百度LocationClient，调用方注册监听后start/stop获取位置
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType(Utils.CoorType_BD09LL);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // Options are applied before any start(), so the first fix already uses them.
        client.setLocOption(option);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    /**
     * Pass the same listener instance that was registered in order to remove it.
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
