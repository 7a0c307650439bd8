/*
 * View click handler for an IconListPreference2 dialog that only dismisses the given
 * DialogBuilder, so the preference's selection and value stay as they were.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;

final class IconListPreference2ClickListener implements View.OnClickListener {

    final IconListPreference2 preference;
    final DialogBuilder dialogBuilder;

    IconListPreference2ClickListener(IconListPreference2 preference, DialogBuilder dialogBuilder) {
        this.preference = preference;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void onClick(View v) { dialogBuilder.dismiss(); }
}
