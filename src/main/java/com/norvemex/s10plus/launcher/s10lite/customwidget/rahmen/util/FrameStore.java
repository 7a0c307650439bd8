/*
 * Keeps each photo-frame widget's record as one string in a private preferences file, keyed by the
 * widget id in decimal. saveRecord writes the type and the comma-joined file names, and getRecord
 * splits them back. deleteWidget reads the record first so it can remove the photo files before
 * the key goes.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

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
        // Example: type Love with files a.jpg and b.jpg is stored as Love;a.jpg,b.jpg; apply
        // updates memory at once and writes to disk in the background.
        prefs.edit().putString(String.valueOf(record.getWidgetId()),
                record.getFrameType() + ";" + TextUtils.join(",", record.getFileNames())).apply();
    }

    /** The widget's record, or null when it has none. */
    public FrameRecord getRecord(int widgetId) {
        String value = prefs.getString(String.valueOf(widgetId), null);
        if (value == null) {
            return null;
        }
        // The limit of 2 keeps any further semicolons inside the file part; a value with no
        // semicolon gives one part and an empty file list.
        String[] parts = value.split(";", 2);
        FrameRecord record = new FrameRecord();
        record.setWidgetId(widgetId);
        record.setFrameType(parts[0]);
        // An empty file part is skipped, since splitting it would give a list holding one empty
        // name.
        if (parts.length > 1 && !parts[1].isEmpty()) {
            record.setFileNames(new ArrayList<>(Arrays.asList(parts[1].split(","))));
        }
        return record;
    }

    /** Removes the widget's record and its photo files. */
    public void deleteWidget(Context context, int widgetId) {
        // The record must be read before the key is removed, or the file names to delete would be
        // lost.
        FrameRecord record = getRecord(widgetId);
        if (record != null) {
            for (String fileName : record.getFileNames()) {
                context.deleteFile(fileName);
            }
        }
        prefs.edit().remove(String.valueOf(widgetId)).apply();
    }
}
