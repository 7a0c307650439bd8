/*
 * Builds the dock settings screen. onCreate inflates the XML, seeds the dock icon count default
 * from gridConfig, shows the dock icon scale as a percentage, and attaches listeners.
 * showIconSizeDialog opens the seek bar dialog for changing that scale: it reads the current scale
 * from LauncherSettings and passes the seek bar, activity and builder to
 * DockScaleConfirmClickListener. That listener is bound only to the confirm button.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub.IconListPreference;

public class DockPreFragment extends LauncherPreFragment {
    private Preference allowDockIconGesturePref;
    private Preference backgroundPref;
    private CheckBoxPreference allowWidgetsInDockPref;
    private Preference hotseatSearchPref;
    Preference iconSizePref;

    static void showIconSizeDialog(DockPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        // The scale is truncated to a whole percent and the seek bar is offset by 50, as in the
        // desktop icon dialog, so a stored 0.9 gives the label 90% and progress 40.
        int percent = (int) (LauncherSettings.getDockIconScale(activity) * 100.0F);
        percentView.setText(percent + "%");
        // the seek bar starts at 50%
        seekBar.setProgress(percent - 50);
        seekBar.setOnSeekBarChangeListener(new DockScaleSeekBarListener(fragment, percentView));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_dock_icon_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new DockScaleConfirmClickListener(fragment, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("LONGLauncher", "logg:3 ");
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_dock);
        this.backgroundPref = findPreference("pref_dock_background");
        if (backgroundPref != null) {
            backgroundPref.setOnPreferenceClickListener(new OpenDockBackgroundClickListener(this));
        }
        this.allowWidgetsInDockPref = (CheckBoxPreference) findPreference("pref_dock_allow_widgets_in_dock");
        IconListPreference iconCount = (IconListPreference) findPreference("pref_dock_icons");
        if (iconCount != null) {
            // The default is the hotseat icon count as a string, such as "5"; a preference default
            // applies only where no value has been persisted yet.
            iconCount.setDefaultValue("" + gridConfig.numHotseatIcons);
            iconCount.setOnPreferenceChangeListener(new DockCountChangeListener(this));
        }
        iconSizePref = findPreference("pref_dock_icon_size");
        if (iconSizePref != null) {
            iconSizePref.setSummary(((int) (LauncherSettings.getDockIconScale(this.activity) * 100.0f)) + "%");
            iconSizePref.setOnPreferenceClickListener(new DockResetClickListener(this));
        }
        this.hotseatSearchPref = findPreference("pref_hotseat_search");
        if (hotseatSearchPref != null) {
            // A change listener, not a click listener, is called with the new value before the
            // preference stores it, and its return value decides whether the value is kept.
            hotseatSearchPref.setOnPreferenceChangeListener(new DockSearchBarToastChangeListener(this));
        }
        this.allowDockIconGesturePref = findPreference("pref_dock_allow_dock_icon_gesture");
        Activity activity = getActivity();
        // Unlike the desktop screen, this pro check first guards against a null activity and a
        // missing icon size entry, then casts to SettingsActivity.
        if (activity != null && !((SettingsActivity) activity).isProVersion() && iconSizePref != null) {
            iconSizePref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.markProPreference(activity, iconSizePref);
        }
        allowDockIconGesturePref.setSummary(R.string.pref_dock_allow_dock_icon_gesture_summary);
    }
}
