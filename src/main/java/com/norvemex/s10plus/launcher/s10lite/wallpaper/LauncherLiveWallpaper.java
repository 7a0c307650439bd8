/*
 * Supplies the fixed list of wallpaper entries shown in the edit panel, each pairing an id with
 * its preview drawable and title string.
 */
package com.norvemex.s10plus.launcher.s10lite.wallpaper;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model.WallpaperItem;

import java.util.ArrayList;

/**
 * The wallpaper entries of the edit panel: system gallery (48), system list (49), colour (50),
 * blur, multi and parallax live wallpapers (51 to 53) and the transparent live wallpaper (54).
 */
public final class LauncherLiveWallpaper {
    private LauncherLiveWallpaper() {
    }

    /**
     * Builds a new list on every call, so a caller may sort or remove entries without changing
     * later results. Entries come out in the order they are added, which is ascending id order,
     * and each id matches the number in its preview drawable's name.
     */
    public static ArrayList<WallpaperItem> getWallpaperItems() {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        items.add(new WallpaperItem(48, R.drawable.wallpaper_preview_48, R.string.wallpaper_system_gallery));
        items.add(new WallpaperItem(49, R.drawable.wallpaper_preview_49, R.string.wallpaper_system_list));
        items.add(new WallpaperItem(50, R.drawable.wallpaper_preview_50, R.string.wallpaper_color));
        items.add(new WallpaperItem(51, R.drawable.wallpaper_preview_51, R.string.wallpaper_blur_live));
        items.add(new WallpaperItem(52, R.drawable.wallpaper_preview_52, R.string.wallpaper_multi_live));
        items.add(new WallpaperItem(53, R.drawable.wallpaper_preview_53, R.string.wallpaper_parallax_live));
        items.add(new WallpaperItem(54, R.drawable.wallpaper_preview_54, R.string.wallpaper_transparent_live));
        return items;
    }
}
