/*
 * Catalog of built-in widgets keyed by integer widget type. Static lookups give each type its
 * preview drawable, title string, span size and view, and also build the default widget set and
 * log removals. An unknown type falls back to 0 for resources, 1x1 for size, or a null view, so a
 * new type has to be added to every switch that should know it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.customwidget.ClockDigitView;
import com.norvemex.s10plus.launcher.s10lite.customwidget.DigitalClockWidget;
import com.norvemex.s10plus.launcher.s10lite.customwidget.MemoryCleanWidget;
import com.norvemex.s10plus.launcher.s10lite.customwidget.MemoryCleanerWidget;
import com.norvemex.s10plus.launcher.s10lite.customwidget.SearchWidget;
import com.norvemex.s10plus.launcher.s10lite.customwidget.SuperWidgetView;
import com.norvemex.s10plus.launcher.s10lite.customwidget.clock.ClockWidget;
import com.norvemex.s10plus.launcher.s10lite.customwidget.contact.ContactWidget;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.FreeStyleWidgetView;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.RahmenWidget;
import com.norvemex.s10plus.launcher.s10lite.switchwidget.SwitchWidget;

import java.util.ArrayList;

public final class WidgetCatalog {
    /**
     * Each Point holds a span as x columns by y rows; getDefaultWidgets copies them into minSpanX
     * and minSpanY. These Points are shared, so any code given one must not modify it.
     */
    private static final Point CLEANER_SIZE = new Point(1, 1);
    private static final Point SEARCH_SIZE = new Point(2, 1);
    private static final Point LARGE_SIZE = new Point(3, 1);
    private static final Point WEATHER_SIZE = new Point(3, 1);
    public static final Point SWITCHER_SIZE = new Point(3, 1);
    public static final Point DIGITAL_CLOCK_SIZE = new Point(2, 1);
    public static final Point CONTACT_SIZE = new Point(1, 1);
    public static final Point YAHOO_WEATHER_SIZE = new Point(3, 1);
    Launcher launcher;
    
    public WidgetCatalog(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Only items with itemType 5 get a drawable. Any other itemType, or a type missing from the
     * switch such as 8086, returns 0.
     */
    public static int getPreviewDrawable(ItemInfo2 widget) {
        int drawableId = 0;
        if (widget.itemType != 5) {
            return drawableId;
        }
        switch (widget.widgetType) {
            case -1000:
                drawableId = R.drawable.widget_preview_sys_widget;
                break;
            case -1001:
                drawableId = R.drawable.widget_preview_sys_action;
                break;
            case -1002:
                drawableId = R.drawable.widget_preview_launcher_action;
                break;
            case -1005:
                drawableId = R.drawable.widget_preview_calendar;
                break;
            case 8080:
                drawableId = R.drawable.widget_preview_cleaner;
                break;
            case 8081:
                drawableId = R.drawable.widget_preview_search;
                break;
            case 8083:
                drawableId = R.drawable.widget_preview_weather;
                break;
            case 8087:
                drawableId = R.drawable.widget_preview_photo_frame;
                break;
            case 8088:
                drawableId = R.drawable.widget_preview_contact;
                break;
            case 8089:
                drawableId = R.drawable.switcher_preview;
                break;
            case 8090:
                drawableId = R.drawable.clock_preview;
                break;
            case 8091:
                drawableId = R.drawable.widget_preview_freestyle;
                break;
            case 8092:
                drawableId = R.drawable.widget_preview_booster;
                break;
            case 8093:
                drawableId = R.drawable.widget_preview_digitalclock;
                break;
            case 8094:
                drawableId = R.drawable.widget_preview_weather_1_3;
                break;

        }
        return drawableId;
    }

    public static Point getWidgetSize(int widgetId) {
        // The default 1x1 Point is freshly made, but every listed case returns a shared static
        // Point. Types 8086, 8087, 8088, 8090, 8091 and 8092 all use CONTACT_SIZE, which is 1x1.
        Point size = new Point(1, 1);
        switch (widgetId) {
            case 8080:
                size = CLEANER_SIZE;
                break;
            case 8081:
                size = SEARCH_SIZE;
                break;
            case 8083:
                size = WEATHER_SIZE;
                break;
            case 8086:
            case 8087:
            case 8088:
            case 8090:
            case 8091:
            case 8092:
                size = CONTACT_SIZE;
                break;
            case 8089:
                size = SWITCHER_SIZE;
                break;
            case 8093:
                size = DIGITAL_CLOCK_SIZE;
                break;
            case 8094:
                size = YAHOO_WEATHER_SIZE;
                break;
        }
        return size;
    }

    /**
     * data is narrowed to int for RahmenWidget, SwitchWidget, FreeStyleWidgetView and
     * ContactWidget, so values beyond int range wrap. 8086 passes the type itself. Unlisted types
     * such as 8083 return null, so callers must handle a null view.
     */
    protected static View createWidgetView(Context context, int type, long data) {
        View widget = null;
        switch (type) {
            case 8087:
                widget = new RahmenWidget(context, (int) data);
                break;
            case 8089:
                widget = new SwitchWidget(context, (int) data);
                break;
            case 8090:
                widget = new ClockWidget(context);
                break;
            case 8091:
                widget = new FreeStyleWidgetView(context, (int) data);
                break;
            case 8086:
                widget = new SuperWidgetView(context, type);
                break;
            case 8081:
                widget = new SearchWidget(context);
                break;
            case 8080:
                widget = new MemoryCleanerWidget(context);
                break;
            case 8088:
                widget = new ContactWidget(context, (int) data);
                break;
            case 8092:
                widget = new MemoryCleanWidget(context);
                break;
            case 8093:
                widget = new ClockDigitView(context);
                break;
            case 8094:
                widget = new DigitalClockWidget(context);
                break;

        }
        return widget;
    }

    /**
     * Builds a new list of three defaults on each call: search 8081, cleaner 8080 and weather
     * 8094. Each spans 4x1 but keeps its smaller minimum from the size constants, so search can
     * shrink to 2x1 and cleaner to 1x1.
     */
    public static ArrayList<ItemInfo2> getDefaultWidgets() {
        ArrayList<ItemInfo2> infos = new ArrayList<ItemInfo2>();

        ItemInfo2 searchWidgetinfo = new ItemInfo2(8081, 5);
        searchWidgetinfo.spanX = 4;
        searchWidgetinfo.spanY = 1;
        searchWidgetinfo.minSpanX = SEARCH_SIZE.x;
        searchWidgetinfo.minSpanY = SEARCH_SIZE.y;
        infos.add(searchWidgetinfo);

        ItemInfo2 cleanerWidgetinfo = new ItemInfo2(8080, 5);
        cleanerWidgetinfo.spanX = 4;
        cleanerWidgetinfo.spanY = 1;
        cleanerWidgetinfo.minSpanX = CLEANER_SIZE.x;
        cleanerWidgetinfo.minSpanY = CLEANER_SIZE.y;
        infos.add(cleanerWidgetinfo);

        ItemInfo2 weatherWidgetinfo = new ItemInfo2(8094, 5);
        weatherWidgetinfo.spanX = 4;
        weatherWidgetinfo.spanY = 1;
        weatherWidgetinfo.minSpanX = YAHOO_WEATHER_SIZE.x;
        weatherWidgetinfo.minSpanY = YAHOO_WEATHER_SIZE.y;
        infos.add(weatherWidgetinfo);

        return infos;
    }

    /**
     * Only 8092 and 8093 log an event; removing any other type records nothing.
     */
    public static void logWidgetRemoval(int appWidgetId, Context context) {
        switch (appWidgetId) {
            case 8092:
                Analytics.logEvent(context, "RemoveKKAppWidget", "KKBoost");
                break;
            case 8093:
                Analytics.logEvent(context, "RemoveKKAppWidget", "DigitalClock");
                break;
        }
    }

    /**
     * Uses the same itemType 5 check and the same type list as getPreviewDrawable, and returns 0
     * when there is no title. The two switches must be changed together.
     */
    public static int getWidgetTitle(ItemInfo2 widget) {
        int titleId = 0;
        if (widget.itemType != 5) {
            return titleId;
        }
        switch (widget.widgetType) {
            case -1000:
                titleId = R.string.system_widget_text;
                break;
            case -1001:
                titleId = R.string.system_action_text;
                break;
            case -1002:
                titleId = R.string.action_text;
                break;
            case -1005:
                titleId = R.string.calendar_widget;
                break;
            case 8080:
                titleId = R.string.cleaner_widget;
                break;
            case 8081:
                titleId = R.string.search_widget;
                break;
            case 8083:
                titleId = R.string.weather_widget;
                break;
            case 8087:
                titleId = R.string.frame_widget_title;
                break;
            case 8088:
                titleId = R.string.contact_widget_title;
                break;
            case 8089:
                titleId = R.string.switch_widget;
                break;
            case 8090:
                titleId = R.string.analog_clock_widget;
                break;
            case 8091:
                titleId = R.string.free_style_widget;
                break;
            case 8092:
                titleId = R.string.boost;
                break;
            case 8093:
                titleId = R.string.digital_clock;
                break;
            case 8094:
                titleId = R.string.yahoo_weather;
                break;

        }
        return titleId;
    }

    /**
     * Any type gets a fixed 2x2 span and a 2x2 minimum, whatever getWidgetSize reports. Item type
     * 5 is the value that getPreviewDrawable and getWidgetTitle require.
     */
    public static ItemInfo2 createWidgetInfo(int widgetType) {
        ItemInfo2 info = new ItemInfo2(widgetType, 5);
        info.spanX = 2;
        info.spanY = 2;
        info.minSpanX = 2;
        info.minSpanY = 2;
        return info;
    }

}
