/*
 * Applies the landscape drawer grid size picked with two number pickers. On click it copies the
 * row and column values into the fragment's gridConfig, saves both through LauncherSettings,
 * writes them into the landscape grid size summary and dismisses the dialog. The constructor takes
 * the row picker before the column picker, so callers must pass them in that order or rows and
 * columns swap.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

class DrawerGridClickListener implements View.OnClickListener {

    Activity activity;

    DialogBuilder listener;

    NumberPicker numColumns;

    NumberPicker numRows;

    DrawerPreFragment fragment;

    DrawerGridClickListener(DrawerPreFragment fragment, NumberPicker numberPicker, NumberPicker numberPicker2, Activity activity, DialogBuilder dialogBuilder) {
        this.fragment = fragment;
        this.numRows = numberPicker;
        this.numColumns = numberPicker2;
        this.activity = activity;
        this.listener = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        // Leftover of a debug log; the message is built but not used
        String tag = DrawerPreFragment.className;
        new StringBuilder("numLandscapeRows=").append(this.numRows.getValue()).append("numLandscapeColumns=").append(this.numColumns.getValue());
        // gridConfig is updated together with the stored settings so the fragment's in-memory grid
        // matches what was saved; e.g. 5 rows and 6 columns give the summary "5 x 6".
        this.fragment.gridConfig.drawerLandscapeRows = this.numRows.getValue();
        this.fragment.gridConfig.drawerLandscapeColumns = this.numColumns.getValue();
        LauncherSettings.setDrawerLandscapeRows(this.activity, this.numRows.getValue());
        LauncherSettings.setDrawerLandscapeColumns(this.activity, this.numColumns.getValue());
        this.fragment.landscapeGridSizePref.setSummary(this.numRows.getValue() + " x " + this.numColumns.getValue());
        this.listener.dismiss();
    }
}
