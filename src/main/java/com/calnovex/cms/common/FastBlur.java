package com.calnovex.cms.common;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap: each pixel becomes the mean of the pixels within radius of it, across and then
 * down.
 */
public class FastBlur {

    /**
     * @param canReuseInBitmap blur src itself (when it is mutable) rather than a copy
     */
    public static Bitmap doBlur(Bitmap src, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && src.isMutable() ? src : src.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurLines(pixels, h, w, 1, w, radius);
        blurLines(pixels, w, h, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages along each of lines lines of length pixels, step apart, lines lineStep apart. */
    private static void blurLines(int[] pixels, int lines, int length, int step, int lineStep, int radius) {
        int[] out = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
                    int c = pixels[l * lineStep + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                out[i] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
            for (int i = 0; i < length; i++) {
                pixels[l * lineStep + i * step] = out[i];
            }
        }
    }
}
