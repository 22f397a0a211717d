/*
 * Renders text as QR code bitmaps with ZXing. The first createQRCode returns black modules on a
 * transparent background and lets WriterException propagate. The second fills light modules with
 * white and uses the highest error-correction level. It returns null on empty input or an encoding
 * error and can hand the result to addLogo. addLogo draws the code and then a logo scaled to a
 * fifth of the code's width, centred on it.
 */
package com.ixrivo.tm.qrcode.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class EncodingHandler {

    /**
     * Opaque black in ARGB; this overload writes no other colour.
     */
    private static final int BLACK = 0xff000000;


    /**
     * The content is encoded as UTF-8 via the character-set hint passed to the writer.
     * Unset modules stay 0, i.e. fully transparent, not white.
     */
    public static Bitmap createQRCode(String str, int widthAndHeight) throws WriterException {
        Hashtable<EncodeHintType, String> hst1 = new Hashtable<>();
        hst1.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter().encode(str,
        BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst1);
        // Size is read back from the matrix, so the pixel array and bitmap match whatever the
        // writer produced.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major layout: the pixel at (x, y) sits at y*width + x, the same stride that
        // setPixels receives.
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = BLACK;
                }
            }
        }


        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    
    public static Bitmap createQRCode(String str, int widthPix,int heightPix,Bitmap logoBm){
        try {
            // Null or empty text returns null before any encoding is attempted.
            if (str == null || "".equals(str)) {
                return null;
            }
            //配置参数
            Map<EncodeHintType, Object> hst1 = new HashMap<>();
            hst1.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H recovers the largest share of damaged modules, which leaves room for the
            // logo drawn over the centre.
            hst1.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(str, BarcodeFormat.QR_CODE, widthPix, heightPix, hst1);
            // Sized from the requested dimensions, and every entry is written as black or white,
            // so no pixel stays transparent.
            int[] pixels = new int[widthPix * heightPix];
            //生成二维码矩阵信息
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y))
                        pixels[y * widthPix + x] = 0xff000000;
                    else
                        pixels[y * widthPix + x] = 0xffffffff;
                }
            }
            
            //生成二维码图片的格式，使用ARGB_8888 
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }

            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is only printed; the method then falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    
    /**
     * Returns null when the code bitmap is missing or has zero size, and the unchanged code when
     * the logo is missing or has zero size. Otherwise it returns a new bitmap, or null if drawing
     * throws.
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBm) {
        if (qrBitmap == null) {
            return null;
        }
        if (logoBm == null) {
            return qrBitmap;
        }
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();

        int logoBmWidth = logoBm.getWidth();
        int logoBmHeight = logoBm.getHeight();

        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }
        if (logoBmWidth == 0 || logoBmHeight == 0) {
            return qrBitmap;
        }
        // logo takes a fifth of the code's width
        float scaleFactor = qrBitmapWidth * 1.0f / 5 / logoBmWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the centre keeps the centre point fixed. The logo is drawn unscaled
            // with its centre at the code's centre, so it stays centred after shrinking: at 0.5, a
            // logo spanning 150..350 ends up at 200..300.
            canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth / 2, qrBitmapHeight / 2);
            canvas.drawBitmap(logoBm, (qrBitmapWidth - logoBmWidth) / 2, (qrBitmapHeight - logoBmHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure discards the partly drawn bitmap and returns null.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
