/*
 * Shows one widget's shape on the home screen, built from the values the settings screen saved.
 * The constructor registers a change receiver and calls setupWidget. setupWidget inflates the
 * layout once, picks the style view from the stored style type and hands it to the shape view.
 * refreshWidget then reads the count, apps, size and name flag from FreeStyleStore. When a change
 * broadcast names this widget id, WidgetChangeReceiver calls setupWidget or refreshWidget. The
 * receiver is registered again on attach and unregistered on detach, and any exception from either
 * call is swallowed.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleAppInfo;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleStore;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleView;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleViewFactory;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.ShapeView;
import com.norvemex.s10plus.launcher.s10lite.launcher.PendingPressFrameLayout;

import java.util.List;

public final class FreeStyleWidgetView extends PendingPressFrameLayout {

    public FreeStyleWidgetView(Context context, int widgetId) {
        super(context);
        context.registerReceiver(changeReceiver, new IntentFilter("com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CHANGE"));

        setupWidget(widgetId);
    }

    /**
     * Inflation happens only on the first call, so later calls from the receiver reuse the same
     * shape view.
     */
    final void setupWidget(int widgetId) {
        if (shapeView == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.freestyle_widget_view, this, true);
            shapeView = (ShapeView) findViewById(R.id.shape);
        }
        this.widgetId = widgetId;
        // Only stored codes 101 and 102 assign widgetStyle. Any other code keeps the previous
        // style view, which is null on the first call, so nothing below runs.
        switch (FreeStyleStore.getStyleType(getContext(), widgetId)) {
            case 101:
                widgetStyle = FreeStyleViewFactory.create(getContext(), 0);
                break;
            case 102:
                widgetStyle = FreeStyleViewFactory.create(getContext(), 1);
                break;
        }
        if (widgetStyle != null) {
            widgetStyle.setMode(widgetId);
            // The style is cleared before the shape view gets it, and refreshWidget then fills it
            // from the store.
            widgetStyle.clearAll();
            shapeView.setFreeStyleView(widgetStyle);
            refreshWidget();
        }
    }

    private BroadcastReceiver changeReceiver = new WidgetChangeReceiver(this);
    private int appCount;
    private int widgetSizePercent;
    private boolean showAppName;
    private List<FreeStyleAppInfo> appInfos;
    FreeStyleView widgetStyle;
    ShapeView shapeView;
    int widgetId;

    public final void refreshWidget() {
        // setupWidget can leave widgetStyle null, and then a refresh does nothing.
        if (widgetStyle != null && shapeView != null && widgetId > 0) {
            appCount = FreeStyleStore.getAppCount(getContext(), widgetId);
            showAppName = FreeStyleStore.isShowAppName(getContext(), widgetId);
            appInfos = FreeStyleStore.loadApps(getContext(), widgetId, false);
            widgetSizePercent = FreeStyleStore.getWidgetSize(getContext(), widgetId);
            // The stored app count goes into setSelectedIndex, as the settings screen does. The
            // size percent becomes a scale, so 75 gives 0.75.
            widgetStyle.setSelectedIndex(appCount);
            widgetStyle.setApps(appInfos);
            widgetStyle.setLocked(showAppName);
            shapeView.setScale(widgetSizePercent/100f);
            shapeView.refresh();
            shapeView.invalidate();
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This registers again after the constructor's registration; any exception is dropped so
        // attaching goes on.
        try {
            getContext().registerReceiver(changeReceiver, new IntentFilter("com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CHANGE"));
        } catch (Exception exception) {
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            getContext().unregisterReceiver(changeReceiver);
        } catch (Exception exception) {
        }
    }}
