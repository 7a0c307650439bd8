package com.norvemex.s10plus.launcher.s10lite.wallpaper;

/**
 * A wallpaper entry of the edit panel: its id (48 to 54), preview drawable and title string.
 */
public class WallpaperItem {
    public final int id;
    public final int previewRes;
    public final int title;

    public WallpaperItem(int id, int previewRes, int title) {
        this.id = id;
        this.previewRes = previewRes;
        this.title = title;
    }
}
