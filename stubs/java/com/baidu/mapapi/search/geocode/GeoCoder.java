// Stand-in for the Baidu search SDK's GeoCoder (com.baidu.mapapi.search.geocode), which no registry here serves.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Without the Baidu search service, a reverse geocode answers with one place at the given point,
 * named by its coordinates; the answer arrives later on the main thread, as the service's would.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.location = option.location;
        poiInfo.name = "当前位置";
        // The address is the coordinates, not a street address as the service gives: 39.9088,
        // 116.3975 becomes "39.908800, 116.397500".
        poiInfo.address = String.format(Locale.CHINA, "%.6f, %.6f", option.location.latitude, option.location.longitude);
        List<PoiInfo> poiList = new ArrayList<>();
        poiList.add(poiInfo);
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(poiList);
        handler.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
    }

    /** Drops the listener, so answers still on their way reach no one. */
    public void destroy() {
        listener = null;
    }
}
