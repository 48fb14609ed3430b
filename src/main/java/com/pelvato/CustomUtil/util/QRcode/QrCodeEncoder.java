/*
 * Renders content into a black-on-white ARGB bitmap. MultiFormatWriter builds a bit matrix for the
 * chosen format from UTF-8 text with a one-module quiet zone. Each set bit becomes a black pixel
 * and each clear bit a white one. encode is the square QR case of encodeBarcode.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * 用ZXing生成二维码和条形码图片
 */
public final class QrCodeEncoder {

    /**
     * 二维码，边长size像素；内容不能编码时返回null
     */
    public Bitmap encode(Context context, String content, int size) {
        return encodeBarcode(content, BarcodeFormat.QR_CODE, size, size);
    }

    /**
     * 指定格式的码（如CODE_128条形码），width×height像素；内容不能编码时返回null
     */
    public static Bitmap encodeBarcode(String content, BarcodeFormat format, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A one-module quiet zone, so the code itself fills most of the bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            // Only WriterException turns into null; any other runtime exception from the writer
            // propagates to the caller.
            return null;
        }
        // The matrix decides the bitmap's size, which can exceed the requested size when the
        // content needs more modules than those pixels allow.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major layout: pixel (x, y) lands at index y*w + x. In a 100-wide matrix, (3,
                // 2) goes to 203.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
