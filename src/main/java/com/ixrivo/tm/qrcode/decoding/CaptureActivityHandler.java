package com.ixrivo.tm.qrcode.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixrivo.tm.R;
import com.ixrivo.tm.qrcode.activity.QrCodeActivity;
import com.ixrivo.tm.qrcode.camera.CameraManager;

import java.util.Vector;

/**
 * 扫码页主线程上的调度：开预览、把帧交给解码线程，解码成功交给页面，失败再取下一帧
 */
public final class CaptureActivityHandler extends Handler {

    private final QrCodeActivity activity;
    private final DecodeThread decodeThread;
    private boolean running;

    public CaptureActivityHandler(QrCodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so results reach the activity on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
        decodeThread.start();
        running = true;
        // Preview must be running before the first frame request, because the request is ignored
        // otherwise.
        CameraManager.get().startPreview();
        requestNextFrame();
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        // After quitSynchronously nothing is handled, including messages already queued.
        if (!running) {
            return;
        }
        switch (message.what) {
            case R.id.decode_succeeded:
                Bundle bundle = message.getData();
                Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable("barcode_bitmap");
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case R.id.decode_failed:
                // Only a failure asks for another frame; success requests none here.
                requestNextFrame();
                break;
            default:
                break;
        }
    }

    private void requestNextFrame() {
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
    }

    /**
     * 停预览、结束解码线程，之后不再处理任何结果
     */
    public void quitSynchronously() {
        // The flag is set first, so results that arrive during shutdown are dropped.
        running = false;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            // Waits at most 500 ms; an interrupt is swallowed and shutdown goes on.
            decodeThread.join(500);
        } catch (InterruptedException ignored) {
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}
