/*
 * Null-safe close that ignores an IOException; runtime exceptions from close still propagate.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils {
    private StreamUtils() {
    }

    /** Closes the stream if there is one; a failure to close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        // A null argument does nothing.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
