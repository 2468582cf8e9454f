// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which no registry here serves.
package com.baidu.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the device location from Android's LocationManager: the newest last known fix of the
 * enabled providers, or else the next fix of the first one. Nothing is reported without a
 * location permission.
 */
public class LocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;
    private final LocationListener nextFix = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationManager.removeUpdates(this);
            report(location);
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The option is stored but never read in this stub, so settings passed here have no effect.
     * The Baidu SDK applies them to the location requests it makes.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * This stub leaves the body empty and shows no notification. The Baidu SDK runs location in
     * the foreground with the given notification.
     */
    public void enableLocInForeground(int id, Notification notification) {
    }

    public void disableLocInForeground(boolean removeNotification) {
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
        locationManager.removeUpdates(nextFix);
    }

    @SuppressLint("MissingPermission")
    public void requestLocation() {
        if (!started || !(granted(Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(Manifest.permission.ACCESS_COARSE_LOCATION))) {
            return;
        }
        Location best = null;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            Location fix = best;
            handler.post(() -> report(fix));
        } else if (!providers.isEmpty()) {
            locationManager.requestLocationUpdates(providers.get(0), 0, 0, nextFix, Looper.getMainLooper());
        }
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void report(Location location) {
        if (!started) return;
        BDLocation bdLocation = new BDLocation(location);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }
}
