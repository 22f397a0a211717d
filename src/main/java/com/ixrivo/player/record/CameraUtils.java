/*
 * Stateless camera helpers.
 */
package com.ixrivo.player.record;

import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;

import java.util.Collections;

/**
 * 相机工具：点击对焦
 */
public class CameraUtils {

    private static final int AREA_HALF = 100;

    /**
     * 把屏幕上的点换算到相机对焦坐标（-1000..1000），设为对焦区域后自动对焦；相机不可用或不支持时不做任何事
     */
    public static void focusCameraTouch(Camera camera, int surfaceWidth, int surfaceHeight, float x, float y) {
        // A non-positive size would divide by zero below, so the call does nothing.
        if (camera == null || surfaceWidth <= 0 || surfaceHeight <= 0) {
            return;
        }
        try {
            // Maps screen pixels to the -1000..1000 camera space: x 540 on a 1080-wide view gives
            // 0, and x 0 gives -1000.
            int centerX = clamp((int) (x / surfaceWidth * 2000 - 1000));
            int centerY = clamp((int) (y / surfaceHeight * 2000 - 1000));
            // A 200-unit square around the touch, clipped at the edges: centre 1000 gives
            // 900..1000.
            Rect rect = new Rect(clamp(centerX - AREA_HALF), clamp(centerY - AREA_HALF),
                    clamp(centerX + AREA_HALF), clamp(centerY + AREA_HALF));
            Camera.Parameters parameters = camera.getParameters();
            // Devices without focus areas still get a plain autofocus below.
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
            }
            // Cancels any focus already running before the new area is applied.
            camera.cancelAutoFocus();
            camera.setParameters(parameters);
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            Log.e("hmmy", "focusCameraTouch fail:" + e.getMessage());
        }
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }
}
