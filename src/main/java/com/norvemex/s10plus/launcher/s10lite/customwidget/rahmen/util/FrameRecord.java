package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util;

/**
 * What one photo-frame widget shows: its frame type and the files of its photos.
 */
public class FrameRecord {
    private int widgetId;
    private int frameType;
    private String fileNames = "";

    public int getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public int getFrameType() {
        return frameType;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public String getFileNames() {
        return fileNames;
    }

    public void setFileNames(String fileNames) {
        this.fileNames = fileNames == null ? "" : fileNames;
    }
}
