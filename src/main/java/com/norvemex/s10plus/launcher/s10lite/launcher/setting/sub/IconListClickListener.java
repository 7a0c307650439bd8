/*
 * View click handler for an IconListPreference dialog that only dismisses the given DialogBuilder,
 * leaving the preference's selection unchanged.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;

final class IconListClickListener implements View.OnClickListener {

    final IconListPreference preference;
    final DialogBuilder dialogBuilder;

    IconListClickListener(IconListPreference preference, DialogBuilder dialogBuilder) {
        this.preference = preference;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void onClick(View v) { dialogBuilder.dismiss(); }
}
