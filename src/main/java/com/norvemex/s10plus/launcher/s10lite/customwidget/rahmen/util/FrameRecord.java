/*
 * Holds one widget's frame type and photo file names in memory; FrameStore builds it from
 * preferences and writes it back, and getFileNames hands out the kept list itself, so callers edit
 * the same list the record holds.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util;

import java.util.ArrayList;
import java.util.List;

/**
 * What one photo-frame widget shows: its frame type ("Love" or "Frame") and the files of its
 * photos.
 */
public class FrameRecord {
    private int widgetId;
    private String frameType = "";
    private List<String> fileNames = new ArrayList<>();

    public int getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public String getFrameType() {
        return frameType;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    /** The photo files; never null, and changes to it are kept. */
    public List<String> getFileNames() {
        return fileNames;
    }

    public void setFileNames(List<String> fileNames) {
        // The never-null rule holds even when null is passed in here, because a null becomes a new
        // empty list.
        this.fileNames = fileNames == null ? new ArrayList<String>() : fileNames;
    }
}
