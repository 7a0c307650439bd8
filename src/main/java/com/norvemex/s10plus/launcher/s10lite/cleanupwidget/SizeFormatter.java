/*
 * Picks the largest unit, GB, MB or KB, that the byte count reaches.
 */
package com.norvemex.s10plus.launcher.s10lite.cleanupwidget;

import java.util.Locale;

/** Byte counts as short text: "1.50 GB", "512 MB", "64 KB". */
public final class SizeFormatter {
    private SizeFormatter() {
    }

    public static String formatSize(long bytes) {
        if (bytes >= 1L << 30) {
            // Locale.US keeps a dot as the decimal mark.
            return String.format(Locale.US, "%.2f GB", bytes / (float) (1L << 30));
        }
        if (bytes >= 1L << 20) {
            // MB and KB are whole numbers rounded down by the shift, so 1048575 bytes gives "1023
            // KB".
            return (bytes >> 20) + " MB";
        }
        return (bytes >> 10) + " KB";
    }
}
