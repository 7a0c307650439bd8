/*
 * Blurs a bitmap in two passes. Each row is averaged along x into a scratch array, then each
 * column of that array is averaged along y back into the pixel buffer. Splitting the box into two
 * one-way passes costs far less than averaging a full square window per pixel.
 */
package com.norvemex.s10plus.launcher.s10lite.blurfilter;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with a box blur run over the rows and then the columns.
 */
public final class BlurFilter {
    private BlurFilter() {
    }

    /** A blurred copy; each pixel becomes the mean of its (2 * radius + 1) neighbours each way. */
    public static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // The row pass writes to a separate array because mean reads neighbours that would
        // otherwise already be blurred.
        int[] rows = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                rows[y * w + x] = mean(pixels, y * w, 1, w, x, radius);
            }
        }
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // Reuses pixels as the output, since the row pass has finished reading it.
                pixels[y * w + x] = mean(rows, x, w, h, y, radius);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static int mean(int[] pixels, int start, int step, int count, int index, int radius) {
        int a = 0, r = 0, g = 0, b = 0, n = 0;
        // The window is clipped at the edges, so edge pixels average fewer samples: radius 2 at
        // index 0 reads indexes 0 to 2, n = 3.
        for (int i = Math.max(0, index - radius); i <= Math.min(count - 1, index + radius); i++) {
            int c = pixels[start + i * step];
            // The unsigned shift keeps alpha in 0 to 255 for colours whose top bit is set.
            a += c >>> 24;
            r += (c >> 16) & 0xFF;
            g += (c >> 8) & 0xFF;
            b += c & 0xFF;
            n++;
        }
        // Integer division rounds each channel down: red values 10, 11 and 11 give 32 / 3 = 10.
        return (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
    }
}
