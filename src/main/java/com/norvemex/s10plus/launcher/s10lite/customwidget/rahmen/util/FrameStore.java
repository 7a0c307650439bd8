package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The records of the photo-frame widgets, by widget id: "frameType;fileNames".
 */
public class FrameStore {
    static final String PREFS_NAME = "rahmen_frame_records";
    private final SharedPreferences prefs;

    public FrameStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveRecord(FrameRecord record) {
        prefs.edit().putString(String.valueOf(record.getWidgetId()),
                record.getFrameType() + ";" + record.getFileNames()).apply();
    }

    /** The widget's record, or null when it has none. */
    public FrameRecord getRecord(int widgetId) {
        String value = prefs.getString(String.valueOf(widgetId), null);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(";", 2);
        FrameRecord record = new FrameRecord();
        record.setWidgetId(widgetId);
        record.setFrameType(Integer.parseInt(parts[0]));
        record.setFileNames(parts.length > 1 ? parts[1] : "");
        return record;
    }

    /** Removes the widget's record and its photo files. */
    public void deleteWidget(Context context, int widgetId) {
        FrameRecord record = getRecord(widgetId);
        if (record != null && !TextUtils.isEmpty(record.getFileNames())) {
            for (String fileName : record.getFileNames().split(",")) {
                context.deleteFile(fileName);
            }
        }
        prefs.edit().remove(String.valueOf(widgetId)).apply();
    }
}
