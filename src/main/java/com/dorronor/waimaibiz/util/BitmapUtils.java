package com.dorronor.waimaibiz.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.List;

/** Bitmap to ESC/POS raster data: flatten on white, scale, one 0/1 byte per dot, then 8 dots a byte. */
public class BitmapUtils {

    /** Copy drawn on a white background, so transparent parts print blank. */
    public static Bitmap convertBitmap(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** One byte per pixel, row by row: 1 for a dark pixel (to print), 0 otherwise. */
    public static byte[] toRasterBytes(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] dots = new byte[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int gray = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            dots[i] = (byte) (gray < 128 ? 1 : 0);
        }
        return dots;
    }

    /** Packs the dots 8 to a byte, first dot in the high bit, and appends them to data. */
    public static void appendBytes(byte[] dots, List<Byte> data) {
        for (int i = 0; i < dots.length; i += 8) {
            int b = 0;
            for (int j = 0; j < 8; j++) {
                b = (b << 1) | (i + j < dots.length ? dots[i + j] : 0);
            }
            data.add((byte) b);
        }
    }
}
