/*
 * Reuses the whole IconListPreference dialog flow, only swapping in IconListPreference2Adapter and
 * passing true, so showListDialog attaches the IconListPreference2 item and cancel listeners.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

/**
 * The icon list with the icons drawn as images (summary_listview_row2); any choice can be picked.
 */
public class IconListPreference2 extends IconListPreference {
    public IconListPreference2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void showDialog(Bundle state) {
        showListDialog(new IconListPreference2Adapter(this), true);
    }
}
