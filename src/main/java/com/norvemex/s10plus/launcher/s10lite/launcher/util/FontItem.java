/*
 * Plain holder for one font choice; its fields match the arguments FontUtils.loadTypeface takes.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

/**
 * A font the user can choose: where it comes from (FontUtils.SOURCE_*), its style and file.
 */
public class FontItem {
    public String title;
    public int source;
    public String style;
    public String path;
    public String fileName;
    public String variant;
}
