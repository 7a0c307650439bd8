/*
 * Stand-in for the maker's sidebar module: what a sidebar view may ask of its host about ads.
 */
package com.launcher.sidebar.widget;

public interface AdCallback {
    void showAdDialog(String message, float percent);

    boolean hasSidebarAd();
}
