// Stand-in for Baidu map's BitmapDescriptor: names the image of a marker.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
