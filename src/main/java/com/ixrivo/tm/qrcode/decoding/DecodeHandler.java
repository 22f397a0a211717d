/*
 * Decodes camera preview frames on the thread whose Looper runs this handler, and reports each
 * outcome to the activity's handler. A decode message carries the frame bytes in obj, the width in
 * arg1 and the height in arg2. The frame is rotated 90 degrees, wrapped as a luminance source,
 * binarized, and then passed to one shared MultiFormatReader that is reset after every attempt.
 * The reply is decode_succeeded, carrying the Result and a cropped greyscale bitmap, or
 * decode_failed; a quit message stops the looper.
 */
package com.ixrivo.tm.qrcode.decoding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ixrivo.tm.R;
import com.ixrivo.tm.qrcode.activity.QrCodeActivity;
import com.ixrivo.tm.qrcode.camera.CameraManager;
import com.ixrivo.tm.qrcode.camera.PlanarYUVLuminanceSource;

import java.util.Hashtable;

final class DecodeHandler extends Handler {

    private static final String TAG = "DecodeHandler";

    private final QrCodeActivity activity;
    private final MultiFormatReader multiFormatReader ;

    DecodeHandler(QrCodeActivity activity, Hashtable<DecodeHintType, Object> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.decode:
                // The sender must put a byte[] in obj; arg1 is used as the frame width and arg2 as
                // its height.
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case R.id.quit:
                // Looper.myLooper() is the looper of the thread handling this message, so quitting
                // ends this handler's own message loop.
                Looper.myLooper().quit();
                break;
        }
    }


    private void decode(byte[] datas, int width, int height) {
        long start = System.currentTimeMillis();
        Result rawResult = null;

        // rotate the preview frame by 90 degrees
        byte[] rotatedData = new byte[datas.length];
        // Source pixel (x, y) goes to row x, column height-1-y, which turns a width×height frame
        // clockwise into a height×width one. For example, with width 4 and height 2, pixel (1, 0)
        // at index 1 moves to 1*2+2-0-1 = 3. Only the first width*height bytes, the luminance
        // plane, are moved; the rest of the new array stays zero.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = datas[x + y * width];
        }


        // Width and height are passed swapped because the rotated image is height pixels wide and
        // width pixels tall.
        PlanarYUVLuminanceSource source  = CameraManager.get().buildLuminanceSource(rotatedData, height, width);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            // decodeWithState keeps the hints set in the constructor rather than resetting them on
            // each call.
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // continue
        } finally {
            // Runs on success and on failure alike, clearing reader state so it does not carry
            // into the next frame.
            multiFormatReader.reset();
        }

        if (rawResult != null) {
            long end = System.currentTimeMillis();
            Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
            // The message targets the activity's handler, with the Result as obj and the bitmap
            // added under "barcode_bitmap".
            Message message = Message.obtain(activity.getHandler(), R.id.decode_succeeded, rawResult);
            Bundle bundle = new Bundle();
            bundle.putParcelable("barcode_bitmap", source.renderCroppedGreyscaleBitmap());
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message message = Message.obtain(activity.getHandler(), R.id.decode_failed);
            message.sendToTarget();
        }
    }

}
