/*
 * Applies a new drawer transition animation. It saves the value, logs it as an analytics event,
 * then brings the related preferences in line with it. "Circle" and "CircleSpeedy" check the
 * show-pages-as-cards box and give the icon label color a black summary; any other value unchecks
 * the box and uses white. Each related preference is updated only when the fragment holds it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;
import android.text.TextUtils;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

final class DrawerAnimationChangeListener implements Preference.OnPreferenceChangeListener {

    final DrawerPreFragment fragment;

    DrawerAnimationChangeListener(DrawerPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The save must come first, because the card color check below reads the animation back
        // from LauncherSettings.
        LauncherSettings.setDrawerTransitionAnimation(fragment.getActivity(), (String) newValue);
        Analytics.logEvent(fragment.getActivity(), "click_drawer_setting_trans_ani_para", (String) newValue);
        // This is an exact, case-sensitive match: "Circle" and "CircleSpeedy" count, while
        // "circle" and "Zoom" do not.
        boolean isCircle = TextUtils.equals((CharSequence) newValue, "Circle") || TextUtils.equals((CharSequence) newValue, "CircleSpeedy");
        if (fragment.showPagesAsCardsPref != null) {
            fragment.showPagesAsCardsPref.setChecked(isCircle);
        }

        if (fragment.iconLabelColorPref != null) {
            fragment.iconLabelColorPref.setSummaryColor(
                    isCircle ?
                            fragment.getResources().getColor(android.R.color.black)
                            : fragment.getResources().getColor(android.R.color.white)
            );
        }

        if (fragment.cardColorPref != null) {
            // The decision uses the transition animation stored above, so newValue. "Zoom" disables
            // the card color option and anything else enables it.
            if (TextUtils.equals(LauncherSettings.getDrawerTransitionAnimation(fragment.getActivity()), "Zoom")) {
                fragment.cardColorPref.setEnabled(false);
            } else {
                fragment.cardColorPref.setEnabled(true);
            }
        }
        // True accepts the value, so the preference keeps it.
        return true;
    }
}
