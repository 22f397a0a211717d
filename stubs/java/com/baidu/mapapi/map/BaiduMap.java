// Stand-in for Baidu map's BaiduMap: keeps status, overlays and the device position, and fires the listeners as it is moved.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.StubPlaces;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private static final int REASON_GESTURE = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(StubPlaces.HOME, 12);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapTouchListener touchListener;
    private OnMapStatusChangeListener statusListener;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        move(update);
    }

    /** Moves at once; the listeners see start, change and finish in turn. */
    public void animateMapStatus(MapStatusUpdate update) {
        move(update);
    }

    private void move(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        fireStart(REASON_DEVELOPER_ANIMATION);
        status = update.applyTo(status);
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    private void fireStart(int reason) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, reason);
        }
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
    }

    /** A finger drag pans the map: about 2^(18 - zoom) metres per pixel. */
    void onTouch(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    fireStart(REASON_GESTURE);
                }
                double metres = Math.pow(2, 18 - status.zoom);
                double lat = status.target.latitude + (e.getY() - lastY) * metres / 110540;
                double lng = status.target.longitude - (e.getX() - lastX) * metres
                        / (111320 * Math.cos(Math.toRadians(status.target.latitude)));
                status = new MapStatus(new LatLng(lat, lng), status.zoom);
                if (statusListener != null) {
                    statusListener.onMapStatusChange(status);
                }
                break;
            default:
                break;
        }
        lastX = e.getX();
        lastY = e.getY();
        if (touchListener != null) {
            touchListener.onTouch(e);
        }
        int action = e.getActionMasked();
        if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            dragging = false;
            if (statusListener != null) {
                statusListener.onMapStatusChangeFinish(status);
            }
        }
    }
}
