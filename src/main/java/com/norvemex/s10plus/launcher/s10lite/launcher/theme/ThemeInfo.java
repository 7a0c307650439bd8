/*
 * Holds the package name and display name of one icon source offered by ThemeIconPicker; both are
 * fixed at construction and only read afterwards.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme;

/**
 * A theme offered by the theme icon picker: its package and its name.
 */
public class ThemeInfo {
    private final String packageName;
    private final String appName;

    public ThemeInfo(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
