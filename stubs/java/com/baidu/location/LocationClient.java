// Stand-in for Baidu location's LocationClient: reports the position set by -Dstub.location=lat,lng[,address] (default: Liuyang) on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StubPlaces;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the position from the stub.location system property, or StubPlaces.HOME, to the
 * listeners on the main looper; the context is ignored.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            // Baidu reports once for a span under 1000 ms, and so does this: 0 gives one report,
            // 5000 gives one every five seconds.
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation currentLocation() {
        double lat = StubPlaces.HOME.latitude;
        double lng = StubPlaces.HOME.longitude;
        String given = null;
        String setting = System.getProperty("stub.location");
        if (setting != null) {
            // For example, "30.24,120.15,Home" gives 30.24, 120.15 and the address "Home". A
            // missing or unparsable coordinate sets both back to HOME.
            String[] parts = setting.split(",", 3);
            try {
                lat = Double.parseDouble(parts[0].trim());
                lng = Double.parseDouble(parts[1].trim());
            } catch (RuntimeException e) {
                lat = StubPlaces.HOME.latitude;
                lng = StubPlaces.HOME.longitude;
            }
            if (parts.length > 2) {
                given = parts[2].trim();
            }
        }
        Address address = new Address(null, null, null);
        String addrStr = null;
        if (option.needAddress) {
            StubPlaces.Place place = StubPlaces.locate(new LatLng(lat, lng));
            if (place != null) {
                address = new Address(place.province, place.city, place.district);
                addrStr = place.address;
            }
            if (given != null) {
                addrStr = given;
            }
        }
        return new BDLocation(lat, lng, option.coorType, addrStr, address);
    }
}
