// Stand-in for Baidu map's MapStatus: centre and zoom of the map.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    /** Where target sits on the map view: its centre. */
    public final Point targetScreen = new Point();

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
