/*
 * Serializable value object with public fields. The online list fills the address fields after
 * using the no-argument constructor, and the edit panel passes its three ints to the other
 * constructor.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model;

import java.io.Serializable;

/**
 * One wallpaper of the online list: the full image's address, the local thumbnail file and its
 * description. It is passed to the viewer as an intent extra. The edit panel's wallpaper entries
 * use it too, with their id (48 to 54), preview drawable and title string.
 */
public class WallpaperItem implements Serializable {
    /**
     * Fixed, so the serialized form stays readable by this class when the item travels inside an
     * intent.
     */
    private static final long serialVersionUID = 1L;

    public String name;
    /** The full image's address. */
    public String url;
    /** The local thumbnail file. */
    public String path;
    /** The thumbnail's address, when the list gives one. */
    public String preview;
    public String description;
    public boolean recycled;
    public int state;
    public int id;
    public int previewRes;
    public int title;

    public WallpaperItem() {
    }

    /**
     * Only id, previewRes and title are set here; url, path and the other fields stay null or
     * zero.
     */
    public WallpaperItem(int id, int previewRes, int title) {
        this.id = id;
        this.previewRes = previewRes;
        this.title = title;
    }
}
