/*
 * Handles a row tap in a MaterialListPreference dialog.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.view.View;
import android.widget.AdapterView;

/**
 * A picked row becomes the preference's value when its change listener agrees; the dialog closes.
 */
final class MaterialListItemClickListener implements AdapterView.OnItemClickListener {
    final MaterialListPreference preference;

    MaterialListItemClickListener(MaterialListPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the entry values, so there must be at least as many values as
        // entries shown.
        String value = preference.getEntryValues()[position].toString();
        if (preference.callChangeListener(value)) {
            preference.setValue(value);
        }
        // The dialog closes even when the listener rejects the value, which then stays unchanged.
        preference.dialogBuilder.dismiss();
    }
}
