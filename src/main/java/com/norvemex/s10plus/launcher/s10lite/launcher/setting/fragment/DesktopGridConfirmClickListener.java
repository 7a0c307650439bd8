/*
 * Confirms the desktop grid dialog. It copies the row and column picker values into the fragment's
 * shared gridConfig, saves them through LauncherSettings, refreshes the grid size summary and
 * closes the dialog. The pickers, activity and dialog all come from the code that builds the
 * dialog.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

final class DesktopGridConfirmClickListener implements View.OnClickListener {

    final NumberPicker rowPicker;

    final NumberPicker columnPicker;

    final Activity activity;

    final DialogBuilder dialog;

    final DesktopPreFragment fragment;

    DesktopGridConfirmClickListener(DesktopPreFragment fragment, NumberPicker rowPicker, NumberPicker columnPicker, Activity activity, DialogBuilder dialog) {
        this.fragment = fragment;
        this.rowPicker = rowPicker;
        this.columnPicker = columnPicker;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        fragment.gridConfig.numRows = rowPicker.getValue();
        fragment.gridConfig.numColumns = columnPicker.getValue();
        LauncherSettings.setDesktopGridRows(activity, rowPicker.getValue());
        LauncherSettings.setDesktopGridColumns(activity, columnPicker.getValue());
        // The summary is built from gridConfig just after it is set, so 5 rows and 4 columns read
        // "5 x 4". The int casts keep any decimal part out of the text.
        fragment.gridSizePref.setSummary(((int) fragment.gridConfig.numRows) + " x " + ((int) fragment.gridConfig.numColumns));
        // Dismissing last means the dialog stays open if any earlier step throws.
        dialog.dismiss();
    }
}
