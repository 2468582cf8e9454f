/*
 * Robolectric test that a simulated GPS fix reaches a listener registered on the app's
 * LocationService: it grants fine location, enables the GPS provider on the shadowed
 * LocationManager, registers a collecting listener, starts the service, feeds one fix and waits
 * for the callback.
 */
package com.elvalio.common.service;

import static com.elvalio.digitalgh.TestSupport.app;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.elvalio.digitalgh.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** N5: the app's location service hands the device's location to whoever listens. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Test
    public void theDeviceLocationReachesTheListener() {
        app().grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) App.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        // A disabled provider would deliver no fix, so GPS is switched on before the service
        // starts.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        List<BDLocation> received = new ArrayList<>();
        LocationService service = App.getAppContext().locationService;
        service.registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                received.add(location);
            }
        });
        // The listener is registered before starting, so the first callback cannot be missed.
        service.start();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        // waitUntil idles the main looper every 10 ms for up to 15 seconds, so a callback posted
        // there gets to run.
        waitUntil(() -> !received.isEmpty());

        // A tolerance of 1e-6 degrees allows float rounding while still requiring the exact
        // coordinates that were fed in.
        assertEquals(30.2741, received.get(0).getLatitude(), 1e-6);
        assertEquals(120.1551, received.get(0).getLongitude(), 1e-6);
        service.stop();
    }
}
