// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location), which no registry here serves.
package com.baidu.location;

import android.location.Location;

/**
 * A fix read from Android's LocationManager (WGS84 as the device gives it, not converted to bd09ll).
 */
public class BDLocation {
    private final Location location;

    BDLocation(Location location) {
        this.location = location;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getRadius() {
        return location.getAccuracy();
    }

    public float getDirection() {
        return location.getBearing();
    }
}
