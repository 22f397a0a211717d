package com.ixrivo.tm.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码工具类
 *
 */

public class QrUtil {

    /**
     * 使用默认参数生成二维码
     * 编码格式 UTF-8
     * 容错率 H
     * 边距 1
     * 前景色 二维码颜色 黑色
     * 背景色 二维码颜色之外的颜色 白色
     *
     * @param content 二维码内容
     * @param width 宽
     * @param height 高
     * @return Bitmap
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        // Empty hint strings are skipped by the full overload, so passing "" for any of these
        // leaves ZXing's own default for that hint.
        return createQRCodeBitmap(content, width, height, "UTF-8", "H", "1",
            Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码Bitmap
     * @param content   内容
     * @param width     宽度
     * @param height    高度
     * @param character_set     编码方式
     * @param error_correction  容错率
     * @param margin            空白边距 (二维码与边框的空白区域)
     * @param color_black       黑色
     * @param color_white       白色
     * @return BitMap
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height,
        String character_set, String error_correction, String margin,
        int color_black, int color_white) {
        // Null or empty content yields null rather than a bitmap, so callers must null-check the
        // result.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Zero and negative sizes are rejected here.
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            // ZXing scales the matrix to the requested width and height, so every bitmap pixel
            // below maps to one matrix cell.
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major layout: pixel (x, y) sits at y * width + x, which matches the stride
            // passed to setPixels.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the pixel rows are packed with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 向二维码中间添加Logo图片(图片等比例缩放)
     *
     * @param src     原图片（生成的二维码）
     * @param logo    LOGO图片（Logo资源）
     * @param percent LOGO占二维码的比列  取值范围0-1(超出范围则默认为20%的比例)
     * @return Bitmap  返回一个带logo的图片
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo, float percent) {
        if (src == null) {
            return null;
        }
        // Without a logo the source bitmap itself is returned, not a copy.
        if (logo == null) {
            return src;
        }

        //传值不合法则取默认值
        if (percent < 0 || percent > 1) {
            percent = 0.2f;
        }

        //获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // Drawing goes into a new bitmap, so src is left unchanged.
        Bitmap newBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // 向位图中开始画入src源文件
        canvas.drawBitmap(src, 0, 0, null);
        //画入Logo
        //原图的中心位置
        int centerX = srcWidth / 2;
        int centerY = srcHeight / 2;
        //以中心为基点缩放画布
        canvas.scale(srcWidth * percent / logoWidth, srcHeight * percent / logoHeight, centerX, centerY);
        //Logo中心与原图中心对齐
        canvas.drawBitmap(logo, centerX - logoWidth / 2, centerY - logoHeight / 2, null);
        return newBitmap;
    }
}
