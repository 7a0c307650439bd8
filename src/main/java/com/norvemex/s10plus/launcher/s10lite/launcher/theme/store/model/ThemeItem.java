/*
 * Plain data holder with public mutable fields and no behaviour: the store code fills the fields
 * and reads them back, and anything left unset stays null, 0 or false.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model;

/**
 * One theme of the store: a built-in entry, an installed theme package or a config theme that is
 * downloaded into a folder under the themes directory.
 */
public class ThemeItem {
    public String packageName;
    public String name;
    /** The themes directory that holds the theme's folder. */
    public String dirPath;
    /** A local preview file, if any. */
    public String previewPath;
    /** The preview's address on the theme server. */
    public String previewUrl;
    /** The local copy of the theme's wallpaper. */
    public String path;
    public String apkUrl;
    public int hotTag;
    public int order;
    public int status;
    public long lastModified;
    /**
     * downloadable and online are separate flags, and nothing here keeps them consistent with each
     * other or with path.
     */
    public boolean downloadable;
    public boolean online;
    /** The theme is the one applied now. */
    public boolean selected;
}
