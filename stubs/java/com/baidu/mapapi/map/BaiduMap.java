// Stand-in for Baidu map's BaiduMap: keeps status, overlays and the device position, and fires the listeners as it is moved or its markers tapped.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.StubPlaces;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps centre and zoom in memory and draws no map; only info windows become child views, and map
 * type and location data are stored but never read.
 */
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

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final List<Overlay> overlays = new ArrayList<>();
    private final MapView view;
    private OnMarkerClickListener markerClickListener;
    private InfoWindow infoWindow;
    private MapStatus status = new MapStatus(StubPlaces.HOME, 12);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapTouchListener touchListener;
    private OnMapStatusChangeListener statusListener;
    private float lastX;
    private float lastY;
    private boolean dragging;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public MapStatus getMapStatus() {
        // Each read recentres targetScreen on the current view size, so a view not yet laid out
        // gives (0, 0).
        status.targetScreen.set(view.getWidth() / 2, view.getHeight() / 2);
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
        hideInfoWindow();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Puts the window's view on the map view over its point; one window at a time. */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        float[] xy = offsetOf(window.position);
        window.view.setTranslationX(xy[0]);
        window.view.setTranslationY(xy[1] + window.yOffset);
        view.addView(window.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    /** Pixels from the view's centre to the point, at about 2^(18 - zoom) metres per pixel. */
    private float[] offsetOf(LatLng point) {
        // This is a flat approximation. At zoom 12 it gives 64 m per pixel, so 0.01° of longitude
        // at latitude 28.16 gives about 981 m, or 15 px right.
        double metres = Math.pow(2, 18 - status.zoom);
        double dx = (point.longitude - status.target.longitude) * 111320
                * Math.cos(Math.toRadians(status.target.latitude)) / metres;
        double dy = (status.target.latitude - point.latitude) * 110540 / metres;
        return new float[]{(float) dx, (float) dy};
    }

    /** A tap within 24dp of a marker's point clicks the topmost such marker. */
    private void tap(float x, float y) {
        float radius = 24 * view.getResources().getDisplayMetrics().density;
        for (int i = overlays.size() - 1; i >= 0 && markerClickListener != null; i--) {
            if (overlays.get(i) instanceof Marker && ((Marker) overlays.get(i)).position != null) {
                float[] xy = offsetOf(((Marker) overlays.get(i)).position);
                if (Math.hypot(view.getWidth() / 2f + xy[0] - x, view.getHeight() / 2f + xy[1] - y) <= radius) {
                    markerClickListener.onMarkerClick((Marker) overlays.get(i));
                    return;
                }
            }
        }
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
        // Any ACTION_MOVE after the press makes it a drag, so even a small jitter stops the tap
        // from reaching the marker listener.
        if (!dragging && action == MotionEvent.ACTION_UP) {
            tap(e.getX(), e.getY());
        }
        if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            dragging = false;
            if (statusListener != null) {
                statusListener.onMapStatusChangeFinish(status);
            }
        }
    }
}
