/*
 * Camera preview on this TextureView plus MediaRecorder capture. The camera opens only when the
 * view is resumed and its SurfaceTexture is available; whichever of onResume or
 * onSurfaceTextureAvailable comes second triggers openCamera. onPause, exitRecord and surface
 * destruction stop any recording and then release the camera. Recording borrows the camera: it is
 * unlocked for MediaRecorder and locked again in releaseRecorder. Photos copy the TextureView's
 * current frame rather than using the camera. Filters only change how the view draws its layer.
 */
package com.ixrivo.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

/**
 * 拍摄预览：用 android.hardware.Camera 预览到 TextureView，MediaRecorder 录制一段视频。
 * 没有相机或相机打不开时预览为空，录制和拍照返回失败，其他操作不做任何事。
 */
public class RecordView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Null while closed or after a failed open; the public camera operations check it first.
     */
    private Camera camera;
    /**
     * The camera that the next openCamera uses; switchCamera toggles it.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Non-null only while a recording runs; it blocks switchCamera and a second startRecord.
     */
    private MediaRecorder recorder;
    /**
     * Set by onResume and cleared by onPause, so a surface that appears while paused does not open
     * the camera.
     */
    private boolean resumed;
    /**
     * The requested torch state, applied again after each openCamera.
     */
    private boolean flashOn;

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void onResume() {
        resumed = true;
        // If the surface is not ready yet, onSurfaceTextureAvailable opens the camera later.
        if (isAvailable()) {
            openCamera();
        }
    }

    public void onPause() {
        resumed = false;
        // The recorder is stopped first because it still uses the camera.
        stopRecord();
        releaseCamera();
    }

    /**
     * 离开拍摄页：停止录制并释放相机
     */
    public void exitRecord() {
        // Leaves resumed false, so the camera stays closed until onResume.
        onPause();
    }

    public int getCameraId() {
        return cameraId;
    }

    public Camera getCamera() {
        return camera;
    }

    public int getSurfaceWidth() {
        return getWidth();
    }

    public int getSurfaceHeight() {
        return getHeight();
    }

    /**
     * 滤镜作用在预览画面上；null 为原图
     */
    public void changeGpuImageFilter(ColorFilter filter) {
        if (filter == null) {
            // A null layer paint removes any colour filter from the drawn preview.
            setLayerPaint(null);
        } else {
            Paint paint = new Paint();
            paint.setColorFilter(filter);
            setLayerPaint(paint);
        }
    }

    /**
     * type 1 放大一级，2 缩小一级；返回调整后的缩放值
     */
    public int getZoomValue(int type) {
        if (camera == null) {
            return 0;
        }
        try {
            int zoom = camera.getParameters().getZoom();
            // Only computes the next step and does not apply it: zoom 3 with type 1 gives 4, and
            // any other type gives 2. setZoomValue applies it.
            return type == 1 ? zoom + 1 : zoom - 1;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void setZoomValue(int value) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.isZoomSupported()) {
                // Capped at the device maximum: 31 with a maximum of 30 becomes 30.
                parameters.setZoom(Math.min(value, parameters.getMaxZoom()));
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.e("hmmy", "setZoomValue fail:" + e.getMessage());
        }
    }

    public void switchCamera() {
        // Ignored while recording, because the recorder holds the current camera, or when only one
        // camera exists.
        if (Camera.getNumberOfCameras() < 2 || recorder != null) {
            return;
        }
        releaseCamera();
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // 前置摄像头没有闪光灯
        flashOn = false;
        // Reopens at once only when the preview is visible; otherwise the next onResume or surface
        // callback opens the new camera.
        if (resumed && isAvailable()) {
            openCamera();
        }
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public void setFlashOn(boolean on) {
        flashOn = on;
        // With no open camera, the flag is applied on the next openCamera.
        applyFlash();
    }

    /**
     * 开始录一段到 path；相机不可用或录制器准备失败时返回 false
     */
    public boolean startRecord(String path) {
        if (camera == null || recorder != null) {
            return false;
        }
        try {
            // MediaRecorder can use the camera only after unlock; releaseRecorder locks it again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // Picks the high-quality camcorder profile for cameraId.
            recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH));
            // The rotation stored in the output: 270 for the front camera and 90 otherwise, next
            // to the fixed 90-degree preview set in openCamera.
            recorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            return true;
        } catch (Exception e) {
            Log.e("hmmy", "startRecord fail:" + e.getMessage());
            releaseRecorder();
            return false;
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            // MediaRecorder.stop throws when stopped too soon after start; this is logged, and the
            // recorder is still released.
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e("hmmy", "stopRecord fail:" + e.getMessage());
        }
        releaseRecorder();
    }

    /**
     * 取当前预览画面；没有画面时返回 false
     */
    public boolean takePicture(SavePictureListener listener) {
        // Copies the displayed frame at view size; the listener runs synchronously on the caller's
        // thread.
        Bitmap bitmap = isAvailable() ? getBitmap() : null;
        if (bitmap == null) {
            return false;
        }
        listener.onSaveSuccess(bitmap);
        return true;
    }

    private void openCamera() {
        // Returns if the camera is already open, so both lifecycle paths can call it without
        // opening twice.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            camera.setPreviewTexture(getSurfaceTexture());
            camera.startPreview();
            // A new camera starts with default parameters, so the remembered flash state is
            // applied again.
            applyFlash();
        } catch (Exception e) {
            Log.e("hmmy", "openCamera fail:" + e.getMessage());
            // Releases a half-opened camera so the field returns to null.
            releaseCamera();
        }
    }

    private void applyFlash() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // getSupportedFlashModes returns null when there is no flash, so the flag is kept but
            // nothing is applied.
            if (parameters.getSupportedFlashModes() != null) {
                parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.e("hmmy", "applyFlash fail:" + e.getMessage());
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                // Takes the camera back from MediaRecorder; a failure here is ignored.
                camera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                // Release still runs even if stopPreview fails.
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Covers an onResume that arrived before the surface existed.
        if (resumed) {
            openCamera();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stopRecord();
        releaseCamera();
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public interface SavePictureListener {
        void onSaveSuccess(Bitmap bitmap);
    }
}
