/*
 * Describes a widget provider as an edit-panel item of type 4, taking its component, preview and
 * icon from the provider info, with a minimum span of 1x1.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.os.Bundle;

/**
 * A system app widget of the edit panel, with the host view it is bound to in advance of its drop.
 */
public class AppWidgetItemInfo extends ItemInfo3 {
    public AppWidgetProviderInfo providerInfo;
    public int previewImage;
    public int icon;
    public Bundle bindOptions;
    public AppWidgetHostView boundWidget;

    public AppWidgetItemInfo(AppWidgetProviderInfo info) {
        itemType = 4;
        providerInfo = info;
        componentName = info.provider;
        previewImage = info.previewImage;
        icon = info.icon;
        minSpanX = 1;
        minSpanY = 1;
    }

    public AppWidgetItemInfo(AppWidgetItemInfo copy) {
        this(copy.providerInfo);
        spanX = copy.spanX;
        spanY = copy.spanY;
        minSpanX = copy.minSpanX;
        minSpanY = copy.minSpanY;
        // bindOptions is cloned (a shallow copy) so each item can change its options separately;
        // the bound host view is not copied and starts as null.
        bindOptions = copy.bindOptions == null ? null : (Bundle) copy.bindOptions.clone();
    }
}
