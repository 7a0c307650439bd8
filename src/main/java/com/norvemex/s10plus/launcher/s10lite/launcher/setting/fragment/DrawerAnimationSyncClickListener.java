/*
 * Keeps drawer settings in step with the show-pages-as-cards box when it is clicked. A checked box
 * selects the "Circle" transition and a black label color summary; an unchecked box selects "Zoom"
 * and white.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class DrawerAnimationSyncClickListener implements Preference.OnPreferenceClickListener {

    final DrawerPreFragment fragment;

    DrawerAnimationSyncClickListener(DrawerPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (fragment.transitionAnimationPref != null) {
            // showPagesAsCardsPref is read without a null check here and below. It must therefore
            // be set whenever this listener is attached.
            fragment.transitionAnimationPref.setSelectedValue(fragment.showPagesAsCardsPref.isChecked() ? "Circle" : "Zoom");
        }

        if (fragment.iconLabelColorPref != null) {
            fragment.iconLabelColorPref.setSummaryColor(
                    fragment.showPagesAsCardsPref.isChecked() ?
                            fragment.getResources().getColor(android.R.color.black) :
                            fragment.getResources().getColor(android.R.color.white)
            );
        }
        return false;
    }
}
