/*
 * Builds the app drawer settings screen from the preference_drawer XML and attaches a listener,
 * constructed with this fragment, to each preference it finds. The static show*Dialog helpers take
 * the fragment as an explicit argument. Each one reads its starting values from the fragment's
 * gridConfig or from LauncherSettings, shows a DialogBuilder holding two number pickers or a seek
 * bar, and hands those widgets and the builder to the positive-button listener. onCreate also
 * fills summaries with the current values and removes the drawer-groups entry when either
 * LauncherFlags switch is set. On the non-tablet path it gives several entries the pro layout. The
 * preference fields are package-private, so the helpers and listeners in this package can read
 * them.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.colorpicker.ColorPickerPreference;
import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.HideAppsShowActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub.IconListPreference;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.DrawerOrientationLabels;

public class DrawerPreFragment extends LauncherPreFragment
{
    static final String className = DrawerPreFragment.class.getName();

    /**
     * Each preference field stays null until onCreate looks it up, and stays null if the XML has
     * no preference with that key.
     */
    Preference iconBgTransparentPref = null;
    Preference textSizePref = null;
    Preference iconScalePref = null;
    Preference gridSizePref = null;
    private Preference hideAppsPref = null;
    Preference landscapeGridSizePref = null;
    IconListPreference transitionEffectPref = null;
    private CheckBoxPreference quickAzBarPref = null;
    private Preference foldersPref = null;
    private Preference drawerGroupPref = null;
    IconListPreference transitionAnimationPref = null;
    ColorPickerPreference iconLabelColorPref = null;
    ColorPickerPreference cardColorPref = null;
    private Preference sortPref = null;
    CheckBoxPreference showPagesAsCardsPref;

    /**
     * Starts the hidden-apps screen for the given activity, passing request code 1001.
     */
    public static void launchHideAppsScreen(Activity activity)
    {
        HideAppsShowActivity.start(activity, 1001);
    }

    /**
     * The row picker spans 2 to 10 and the column picker 2 to 20. Both start from the portrait
     * drawer grid in gridConfig. The positive-button listener receives both pickers, the activity
     * and the builder. The negative button has no listener, so it only closes the dialog.
     */
    static void showPortraitGridSizeDialog(DrawerPreFragment fragment, Activity activity)
    {
        View view = activity.getLayoutInflater().inflate(R.layout.two_number_picker_preference_layout, null);
        NumberPicker rowPicker = (NumberPicker) view.findViewById(R.id.picker1);
        rowPicker.setMaxValue(10);
        rowPicker.setMinValue(2);
        rowPicker.setValue(fragment.gridConfig.drawerRows);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columnPicker = (NumberPicker) view.findViewById(R.id.picker2);
        columnPicker.setMaxValue(20);
        columnPicker.setMinValue(2);
        columnPicker.setValue(fragment.gridConfig.drawerColumns);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        DialogBuilder builder = new DialogBuilder(fragment.getActivity());
        builder.setTitle(R.string.pref_drawer_portrait_grid_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new DrawerGridConfirmClickListener(fragment, rowPicker, columnPicker, activity, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Nothing is shown unless preference is the very same object as the fragment's iconScalePref;
     * the comparison is by reference, not by key.
     */
    static void showIconScaleDialog(DrawerPreFragment fragment, Activity activity, Preference preference)
    {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView valueView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        if (preference == fragment.iconScalePref) {
            // The stored scale is a fraction. Multiplying by 100 and casting to int drops any
            // remainder, so 1.2 becomes 120.
            int scale = (int) (LauncherSettings.getDrawerIconScale(activity) * 100.0F);
            valueView.setText(scale + "%");
            // The bar starts at 50%
            seekBar.setProgress(scale - 50);
            seekBar.setOnSeekBarChangeListener(new DrawerScaleSeekBarListener(fragment, valueView));
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setTitle(R.string.pref_icon_scale_title).setView(view)
                    .setPositiveButton(R.string.confirm, new DrawerScaleApplyClickListener(fragment, preference, activity, seekBar, builder))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }

    /**
     * Uses the same layout and the same 2–10 and 2–20 ranges as the portrait dialog. The pickers
     * start from the landscape rows and columns, and confirmation goes to a different listener
     * class, DrawerGridClickListener.
     */
    static void showLandscapeGridSizeDialog(DrawerPreFragment fragment, Activity activity)
    {
        View view = activity.getLayoutInflater().inflate(R.layout.two_number_picker_preference_layout, null);
        NumberPicker rowPicker = (NumberPicker) view.findViewById(R.id.picker1);
        rowPicker.setMaxValue(10);
        rowPicker.setMinValue(2);
        rowPicker.setValue(fragment.gridConfig.drawerLandscapeRows);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columnPicker = (NumberPicker) view.findViewById(R.id.picker2);
        columnPicker.setMaxValue(20);
        columnPicker.setMinValue(2);
        columnPicker.setValue(fragment.gridConfig.drawerLandscapeColumns);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        DialogBuilder builder = new DialogBuilder(fragment.getActivity());
        builder.setTitle(R.string.pref_drawer_landscape_grid_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new DrawerGridClickListener(fragment, rowPicker, columnPicker, activity, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    static void showIconBgTransparencyDialog(DrawerPreFragment fragment, Activity activity)
    {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView valueView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        // A maximum of 255 matches the 0–255 alpha range, so every stored alpha has its own bar
        // position.
        seekBar.setMax(255);
        // Transparency is the inverse of the stored alpha
        seekBar.setProgress(255 - LauncherSettings.getDrawerIconBgAlpha(activity));
        // The percent label uses integer division. Alpha 64 gives progress 191, and 191*100/255 is
        // 74, so the label reads 74%.
        valueView.setText(seekBar.getProgress() * 100 / 255 + "%");
        seekBar.setOnSeekBarChangeListener(new DrawerAlphaSeekBarListener(fragment, valueView));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_iconbg_transparent_title).setView(view)
                .setPositiveButton(R.string.confirm, new DrawerBrightnessClickListener(fragment, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    static void showTextSizeDialog(DrawerPreFragment fragment, Activity activity)
    {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView valueView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        ((TextView) view.findViewById(R.id.drawerIconSizetextHint)).setText(R.string.pref_text_size_hint);
        // Unlike the icon scale bar, this bar has no offset: progress equals the percent directly,
        // from 0 up to 150. A stored 0.9 sits at 90, and anything above 1.5 is clamped to the end
        // of the bar.
        seekBar.setMax(150);
        int textSize = (int) (LauncherSettings.getDrawerTextSize(activity) * 100.0F);
        valueView.setText(textSize + "%");
        seekBar.setProgress(textSize);
        seekBar.setOnSeekBarChangeListener(new DrawerPercentSeekBarListener(fragment, valueView));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_desktop_text_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new DrawerPercentConfirmClickListener(fragment, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Log.e("DebugLauncher","logg: 1");
        super.onCreate(savedInstanceState);
        // Every findPreference call below depends on this XML being loaded first. A key that is
        // absent returns null, and the guarded blocks then skip that preference.
        addPreferencesFromResource(R.xml.preference_drawer);
        this.gridSizePref = findPreference("pref_drawer_grid_size");
        if (this.gridSizePref != null)
            gridSizePref.setOnPreferenceClickListener(new DrawerActionClickListener(this));

        this.landscapeGridSizePref = findPreference("pref_drawer_landscape_grid_size");
        if ((this.landscapeGridSizePref != null))
            landscapeGridSizePref.setOnPreferenceClickListener(new DrawerReloadClickListener(this));

        // No listener is attached to the transition effect here. Its enabled state is set only on
        // the tablet path near the end of onCreate.
        this.transitionEffectPref = ((IconListPreference)findPreference("pref_drawer_transition_effect"));

        this.quickAzBarPref = ((CheckBoxPreference)findPreference("pref_drawer_enable_quick_A_Z_bar"));
        if (this.quickAzBarPref != null) {
            this.quickAzBarPref.setOnPreferenceChangeListener(new DrawerAzChangeListener(this));
        }
        // The single enablePref variable is reused for two unrelated keys. Each one gets its own
        // change listener, and only if it exists.
        Preference enablePref = findPreference("pref_drawer_enable_app_suggestions");
        if (enablePref != null) {
            enablePref.setOnPreferenceChangeListener(new DrawerSuggestionChangeListener(this));
        }
        enablePref = findPreference("pref_apps_sort_new_second");
        if (enablePref != null) {
            enablePref.setOnPreferenceChangeListener(new DrawerSortingChangeListener(this));
        }
        this.foldersPref = findPreference("pref_drawer_folders");
        if (this.foldersPref != null)
            this.foldersPref.setOnPreferenceClickListener(new DrawerFolderAppsClickListener(this));

        this.hideAppsPref = findPreference("pref_hide_apps");
        if (this.hideAppsPref != null)
            this.hideAppsPref.setOnPreferenceClickListener(new DrawerLockClickListener(this));
        this.iconBgTransparentPref = findPreference("pref_iconbg_transparent");
        if (this.iconBgTransparentPref != null) {
            // The summary shows transparency, the inverse of the stored alpha, as a whole percent.
            // Alpha 64 gives 100*191/255 = 74%, which matches the dialog label.
            int i =100*(255-LauncherSettings.getDrawerIconBgAlpha(activity))/255;
            this.iconBgTransparentPref.setSummary(i + "%");
            this.iconBgTransparentPref.setOnPreferenceClickListener(new DrawerResetClickListener(this));
        }
        IconListPreference scrollTypePref = (IconListPreference) findPreference("pref_drawer_slide_orientation");
        if (scrollTypePref != null) {
            // The summary text is the label DrawerOrientationLabels returns for the stored slide
            // orientation value.
            scrollTypePref.setSummary(DrawerOrientationLabels.getOrientationLabel(activity, LauncherSettings.getDrawerSlideOrientation(activity)));
            scrollTypePref.setOnPreferenceChangeListener(new DrawerStyleChangeListener(this));
        }
        cardColorPref = (ColorPickerPreference)findPreference("pref_drawer_card_color");
        if (cardColorPref != null) {
            // Card color is disabled only when the drawer transition animation is exactly "Zoom".
            // TextUtils.equals treats a null setting as unequal, so a missing value leaves the
            // color enabled.
            String effect = LauncherSettings.getDrawerTransitionAnimation(getActivity());
            if (TextUtils.equals(effect, "Zoom")) {
                cardColorPref.setEnabled(false);
            } else {
                cardColorPref.setEnabled(true);
            }
        }
        transitionAnimationPref = (IconListPreference)findPreference("pref_drawer_transition_animation");
        if (transitionAnimationPref != null) {
            transitionAnimationPref.setOnPreferenceChangeListener(new DrawerAnimationChangeListener(this));
        }
        iconLabelColorPref = (ColorPickerPreference) findPreference("pref_drawer_icon_label_color");
        showPagesAsCardsPref = (CheckBoxPreference) findPreference("pref_drawer_show_pages_as_cards");
        // Show-pages-as-cards reacts to a click through a click listener, not to a value change.
        if (showPagesAsCardsPref != null) {
            showPagesAsCardsPref.setOnPreferenceClickListener(new DrawerAnimationSyncClickListener(this));
        }
        this.iconScalePref = findPreference("pref_drawer_icon_scale");
        if (this.iconScalePref != null) {
            // This summary uses the same truncating percent computation as the icon scale dialog,
            // so the summary and the dialog label agree.
            int scale = (int) (LauncherSettings.getDrawerIconScale(activity) * 100.0F);
            this.iconScalePref.setSummary(scale + "%");
            this.iconScalePref.setOnPreferenceClickListener(new DrawerRefreshClickListener(this));
        }
        this.textSizePref = findPreference("pref_drawer_text_size");
        if (this.textSizePref != null) {
            int textSize = (int) (LauncherSettings.getDrawerTextSize(activity) * 100.0F);
            this.textSizePref.setSummary(textSize + "%");
            this.textSizePref.setOnPreferenceClickListener(new DrawerRestoreClickListener(this));
        }
        this.drawerGroupPref = findPreference("pref_drawer_group");
        if (this.drawerGroupPref != null) {
            // If either flag is set, the entry is removed from the pref_drawer_operation group and
            // no click listener is attached. If that group is not found, the entry stays on screen
            // but still has no listener.
            if ((LauncherFlags.disableDrawerGroups) || (LauncherFlags.hideDrawerGroups)) {
                PreferenceGroup lab = (PreferenceGroup) findPreference("pref_drawer_operation");
                if (lab != null) {
                    lab.removePreference(this.drawerGroupPref);
                }
            } else {
                this.drawerGroupPref.setOnPreferenceClickListener(new OpenDrawerGroupsClickListener(this));
            }
        }
        // On the non-tablet path, the folders, drawer groups, hidden apps and icon scale entries
        // get the pro layout and are passed to SettingsActivity.markProPreference.
        if (!tablet) {
            this.foldersPref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.markProPreference(getActivity(), foldersPref);
            if (this.drawerGroupPref != null) {
                this.drawerGroupPref.setLayoutResource(R.layout.preference_layout_pro);
                SettingsActivity.markProPreference(getActivity(), drawerGroupPref);
            }
            if (this.hideAppsPref != null) {
                this.hideAppsPref.setLayoutResource(R.layout.preference_layout_pro);
                SettingsActivity.markProPreference(getActivity(), hideAppsPref);
            }
            if (this.iconScalePref != null) {
                this.iconScalePref.setLayoutResource(R.layout.preference_layout_pro);
                SettingsActivity.markProPreference(getActivity(), iconScalePref);
            }
        } else {
            // Only on the tablet path: the transition effect stays enabled unless LauncherSettings
            // reports it as locked.
            transitionEffectPref.setEnabled(!LauncherSettings.isDrawerTransitionEffectLocked(getActivity()));
        }
        quickAzBarPref.setEnabled(true);
        // Grid summaries read rows first, for example "5 x 4", taken from the portrait and
        // landscape values in gridConfig.
        gridSizePref.setSummary(gridConfig.drawerRows + " x " + gridConfig.drawerColumns);
        landscapeGridSizePref.setSummary(gridConfig.drawerLandscapeRows + " x " + gridConfig.drawerLandscapeColumns); foldersPref.setSummary(R.string.pref_drawer_folder_summary);
    }
}
