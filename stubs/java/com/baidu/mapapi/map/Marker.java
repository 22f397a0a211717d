// Stand-in for Baidu map's Marker: an icon at a point.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    final LatLng position;
    final BitmapDescriptor icon;
    final MarkerOptions.MarkerAnimateType animateType;
    private final Bundle extraInfo;

    Marker(LatLng position, BitmapDescriptor icon, MarkerOptions.MarkerAnimateType animateType, Bundle extraInfo) {
        this.position = position;
        this.icon = icon;
        this.animateType = animateType;
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    /** Moves the marker above the other overlays (last in the map's list). */
    public void setToTop() {
        if (map != null && map.overlays.remove(this)) {
            map.overlays.add(this);
        }
    }
}
