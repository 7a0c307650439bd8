/*
 * Layout params that only pass a width and height on to ViewGroup.LayoutParams, adding no fields
 * of their own.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.ViewGroup;

/**
 * Layout parameters of a page inside a PagedView.
 */
public class PageLayoutParams extends ViewGroup.LayoutParams {
    public PageLayoutParams(int width, int height) {
        super(width, height);
    }
}
