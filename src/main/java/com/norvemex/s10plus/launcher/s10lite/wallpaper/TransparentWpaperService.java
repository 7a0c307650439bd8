/*
 * Runs a live wallpaper whose engine clears its surface to fully transparent pixels each time the
 * surface changes size or format.
 */
package com.norvemex.s10plus.launcher.s10lite.wallpaper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The transparent live wallpaper: its surface is cleared to transparent on each change.
 */
public class TransparentWpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                super.onSurfaceChanged(holder, format, width, height);
                // lockCanvas returns null when the surface is not ready, and then the frame is
                // skipped. CLEAR mode zeroes every pixel, which drawing a transparent colour over
                // existing content would not do. unlockCanvasAndPost both shows the frame and
                // releases the lock.
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        };
    }
}
