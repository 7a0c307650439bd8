/*
 * Applies the maximum folder grid size picked with a row picker and a column picker. On click it
 * writes both values into the fragment's gridConfig, saves them through LauncherSettings, updates
 * maxGridSizePref's summary and dismisses the dialog. The first picker passed to the constructor
 * is taken as rows.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

class FolderGridClickListener implements View.OnClickListener {

    Activity activity;

    DialogBuilder listener;

    NumberPicker maxColumns;

    NumberPicker maxRows;

    FolderPreFragment fragment;

    FolderGridClickListener(FolderPreFragment fragment, NumberPicker numberPicker, NumberPicker numberPicker2, Activity activity, DialogBuilder dialogBuilder) {
        this.fragment = fragment;
        this.maxRows = numberPicker;
        this.maxColumns = numberPicker2;
        this.activity = activity;
        this.listener = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        // Leftover of a debug log; the message is built but not used
        String tag = FolderPreFragment.className;
        new StringBuilder("folderNumRows=").append(this.maxRows.getValue()).append("folderNumColumns=").append(this.maxColumns.getValue());
        this.fragment.gridConfig.folderMaxRows = this.maxRows.getValue();
        this.fragment.gridConfig.folderMaxColumns = this.maxColumns.getValue();
        LauncherSettings.setFolderNumRows(this.activity, this.maxRows.getValue());
        LauncherSettings.setFolderNumColumns(this.activity, this.maxColumns.getValue());
        // The summary reads the values back from gridConfig rather than the pickers, so it depends
        // on the two assignments above running first; e.g. 3 rows and 4 columns give "3 x 4".
        this.fragment.maxGridSizePref.setSummary(this.fragment.gridConfig.folderMaxRows + " x " + this.fragment.gridConfig.folderMaxColumns);
        this.listener.dismiss();
    }
}
