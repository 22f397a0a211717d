// Stand-in for Baidu map's MarkerOptions.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Keeps position, icon, animation and extras; the map builds a Marker from them but draws nothing.
 */
public final class MarkerOptions extends OverlayOptions {
    public enum MarkerAnimateType {
        jump, grow
    }

    private LatLng position;
    private BitmapDescriptor icon;
    private MarkerAnimateType animateType;
    private Bundle extraInfo;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType animateType) {
        this.animateType = animateType;
        return this;
    }

    @Override
    Overlay build() {
        return new Marker(position, icon, animateType, extraInfo);
    }
}
