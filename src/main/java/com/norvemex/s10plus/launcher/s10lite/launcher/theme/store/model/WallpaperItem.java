package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model;

import java.io.Serializable;

/**
 * One wallpaper of the online list: the full image's address, the local thumbnail file and its
 * description. It is passed to the viewer as an intent extra.
 */
public class WallpaperItem implements Serializable {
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
}
