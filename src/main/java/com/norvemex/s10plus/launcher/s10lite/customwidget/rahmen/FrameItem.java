/*
 * Value holder for one frame choice in the selection grid: the type string saved into the widget's
 * FrameRecord, the preview drawable id, and a size label shown under it. Instances are filled by
 * SelectRahmenActivity and read by FrameAdapter and FrameItemClickListener.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen;

public final class FrameItem {
    final SelectRahmenActivity activity;
    private int imageResId;
    private String sizeLabel;
    private String type;

    public FrameItem(SelectRahmenActivity selectRahmenActivity) {
        activity = selectRahmenActivity;
    }

    public final String getType() {
        return this.type;
    }

    public final void setImageResId(int n) {
        this.imageResId = n;
    }

    public final void setType(String string) {
        this.type = string;
    }

    public final int getImageResId() {
        return this.imageResId;
    }

    public final void setSizeLabel(String string) {
        this.sizeLabel = string;
    }

    public final String getSizeLabel() {
        return this.sizeLabel;
    }
}
