package com.ixrivo.tm.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的摄像头：打开/关闭、预览、闪光灯，按需取一帧预览数据交给解码线程
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    /**
     * Single instance for the process; get() returns null until init() has run.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Point previewSize;
    private Rect framingRect;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    /**
     * One-shot: the handler is cleared before sending, so each requestPreviewFrame yields at most
     * one message.
     */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = previewHandler;
            previewHandler = null;
            if (handler != null && previewSize != null) {
                handler.obtainMessage(previewMessage, previewSize.x, previewSize.y, data).sendToTarget();
            }
        }
    };

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            // Holds the application context, so the singleton does not keep an activity alive.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * 打开后置摄像头并把预览画到 holder 上（竖屏，旋转90度）；没有摄像头时抛 IOException
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // If the camera is already open, it returns at once and the new holder is not bound.
        if (camera != null) {
            return;
        }
        // Camera.open() opens the first back-facing camera and returns null when there is none.
        Camera opened = Camera.open();
        if (opened == null) {
            throw new IOException("没有可用的摄像头");
        }
        camera = opened;
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // This size becomes arg1/arg2 of every frame message; null means no frame is ever sent.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = size == null ? null : new Point(size.width, size.height);
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The callback and pending handler are cleared, so no frame reaches the decode thread
            // after stopping.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            previewing = false;
        }
    }

    /**
     * 下一帧预览数据作为 message 发给 handler：obj 为 YUV 数据，arg1/arg2 为宽高
     */
    public void requestPreviewFrame(Handler handler, int message) {
        // Ignored unless previewing; a later request replaces the earlier handler and message.
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * 开关闪光灯，不支持或摄像头没打开时返回 false
     */
    public boolean setFlashLight(boolean on) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null || !modes.contains(mode)) {
            return false;
        }
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        return true;
    }

    /**
     * 扫描框：屏幕中间偏上的正方形，边长为屏幕宽的 5/8
     */
    public Rect getFramingRect() {
        // Computed once and cached; later screen size changes are not picked up.
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Example: a 1080x1920 screen gives side 675, left 202, top 415.
            int side = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
            int left = (dm.widthPixels - side) / 2;
            int top = (dm.heightPixels - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * 从已转成竖屏的一帧中截出扫描框对应的部分
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Rect rect = getFramingRect();
        // Scales screen coordinates to frame coordinates per axis. Example: left 202 on a
        // 1080-wide screen with a 480-wide frame gives 89.
        int left = rect.left * width / dm.widthPixels;
        int right = rect.right * width / dm.widthPixels;
        int top = rect.top * height / dm.heightPixels;
        int bottom = rect.bottom * height / dm.heightPixels;
        // If the scaled rectangle is empty or runs past the frame, the whole frame is used instead
        // of throwing.
        if (right <= left || bottom <= top || right > width || bottom > height) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height);
        }
        return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top);
    }
}
