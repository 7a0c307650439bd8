/*
 * Confirms the drawer grid dialog. The row and column picker values go into the fragment's
 * gridConfig drawer fields, are saved through LauncherSettings, and appear as the grid size
 * summary before the dialog closes. It follows the same steps as the desktop grid confirmation but
 * writes the drawer fields.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

final class DrawerGridConfirmClickListener implements View.OnClickListener {

    final NumberPicker rowPicker;

    final NumberPicker columnPicker;

    final Activity activity;

    final DialogBuilder dialog;

    final DrawerPreFragment fragment;

    DrawerGridConfirmClickListener(DrawerPreFragment fragment, NumberPicker rowPicker, NumberPicker columnPicker, Activity activity, DialogBuilder dialog) {
        this.fragment = fragment;
        this.rowPicker = rowPicker;
        this.columnPicker = columnPicker;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String tag = DrawerPreFragment.className;
        new StringBuilder("numRows=").append(rowPicker.getValue()).append("numColumns=").append(columnPicker.getValue());
        fragment.gridConfig.drawerRows = rowPicker.getValue();
        fragment.gridConfig.drawerColumns = columnPicker.getValue();
        LauncherSettings.setDrawerRows(activity, rowPicker.getValue());
        LauncherSettings.setDrawerColumns(activity, columnPicker.getValue());
        // The summary is built straight from the pickers, so 6 rows and 5 columns show "6 x 5".
        fragment.gridSizePref.setSummary(rowPicker.getValue() + " x " + columnPicker.getValue());
        // The dialog closes only after every write, so it stays open if one of them throws.
        dialog.dismiss();
    }
}
