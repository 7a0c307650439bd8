/*
 * Drives the desktop settings screen. onCreate inflates the preference XML, fills summaries from
 * LauncherSettings and the inherited gridConfig, and attaches a listener to each entry. The static
 * show…Dialog helpers build the grid, icon scale and text size dialogs; each pairs pickers or a
 * seek bar with a DialogBuilder whose confirm listener receives the fragment, the input widgets
 * and the builder itself. checkGoogleNow and showBackupDialog take any Context plus a checkbox,
 * and checkGoogleNow unchecks that box when no search handler is found.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

public class DesktopPreFragment extends LauncherPreFragment {

    /**
     * These are fields, not locals, so the static dialog helpers and the listeners given this
     * fragment can reach them; showIconScaleDialog compares against iconScalePref by identity.
     */
    CheckBoxPreference hideNotificationBarPref;
    Preference gridSizePref;

    CheckBoxPreference showNotificationPref;

    Preference iconScalePref;

    Preference textSizePref;

    CheckBoxPreference swipeLeftPref;

    CheckBoxPreference infiniteScrollingPref;
    private CheckBoxPreference transparentStatusBarClonePref;

    static void showGridSizeDialog(DesktopPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.two_number_picker_preference_layout, null);
        NumberPicker rowPicker = (NumberPicker) view.findViewById(R.id.picker1);
        rowPicker.setMaxValue(10);
        rowPicker.setMinValue(2);
        // The (int) cast drops any fractional part of the stored count, so both pickers start at
        // the current grid within their 2 to 10 range.
        rowPicker.setValue((int) fragment.gridConfig.numRows);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columnPicker = (NumberPicker) view.findViewById(R.id.picker2);
        columnPicker.setMaxValue(10);
        columnPicker.setMinValue(2);
        columnPicker.setValue((int) fragment.gridConfig.numColumns);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        DialogBuilder builder = new DialogBuilder(activity);
        // Nothing is saved here: the confirm listener receives both pickers and the builder, and
        // the negative button has no listener.
        builder.setTitle(R.string.pref_desktop_grid_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new DesktopGridConfirmClickListener(fragment, rowPicker, columnPicker, activity, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    static void showIconScaleDialog(DesktopPreFragment fragment, Activity activity, Preference preference) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        int percent = 0;
        // The stored scale is read only when the passed preference is the desktop icon scale
        // entry. It is truncated to a whole percent, so 0.85 gives 85.
        if (preference == fragment.iconScalePref) {
            percent = (int) (LauncherSettings.getDesktopIconScale(activity) * 100.0F);
        }
        percentView.setText(percent + "%");
        // the seek bar starts at 50%
        percent -= 50;
        // Progress is the percent minus 50: 85% shows as progress 35, while the label keeps the
        // unshifted 85%.
        seekBar.setProgress(percent);
        seekBar.setOnSeekBarChangeListener(new DesktopPercentSeekBarListener(fragment, percentView));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_icon_scale_title).setView(view)
                .setPositiveButton(R.string.confirm, new DesktopScaleSaveClickListener(fragment, preference, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Returns true when the search app package has a launch intent, or else when the system's
     * global search activity resolves through LauncherFlags.isIntentAvailable. The fallback is
     * tried only if the first check fails.
     */
    public static boolean checkGoogleNow(Context context, CheckBoxPreference preference) {
        boolean checkedBefore = false;
        // An exception in either lookup always leaves checkedBefore false, because it is set to
        // true only after a lookup completes.
        try {
            PackageManager pm = context.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage("com.google.android.googlequicksearchbox");
            if (launchIntent != null) {
                checkedBefore = true;
            } else {
                checkedBefore = false;
            }
            if (!checkedBefore) {
                SearchManager searchManager = (SearchManager) context.getSystemService("search");
                ComponentName componentName = searchManager.getGlobalSearchActivity();
                Intent intent = new Intent();
                intent.setComponent(componentName);
                checkedBefore = LauncherFlags.isIntentAvailable(context, intent);
            }
        } catch (Exception e) {
        }
        // On failure the checkbox is unchecked and a short toast is shown; false is still returned
        // to the caller.
        if (!checkedBefore) {
            preference.setChecked(false);
            Toast.makeText(context, context.getString(R.string.no_googlenow_and_googlesearch), Toast.LENGTH_SHORT).show();
        }
        return checkedBefore;
    }

    public static void showBackupDialog(Context context, CheckBoxPreference preference) {
        DialogBuilder builder = new DialogBuilder(context);
        // This is only a confirm/cancel prompt: the context, the checkbox and the builder go to
        // SwipeGestureClickListener, and cancel has no listener.
        builder.setTitle(R.string.pref_more_backup_title).setMessage(R.string.pref_notices_dialog_content)
                .setPositiveButton(R.string.confirm, new SwipeGestureClickListener(context, preference, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    static void showTextSizeDialog(DesktopPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        ((TextView) view.findViewById(R.id.drawerIconSizetextHint)).setText(R.string.pref_text_size_hint);
        // Unlike the icon scale dialog, this seek bar has no offset. Max is 150 and progress
        // equals the stored text size times 100, so 1.2 gives progress 120 and the label 120%.
        seekBar.setMax(150);
        int percent = (int) (LauncherSettings.getDesktopTextSize(activity) * 100.0F);
        percentView.setText(percent + "%");
        seekBar.setProgress(percent);
        seekBar.setOnSeekBarChangeListener(new DesktopSeekBarListener(fragment, percentView));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_desktop_text_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new DesktopSaveClickListener(fragment, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Log.e("LONGLauncher", "logg:2 ");
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_desktop);
        gridSizePref = findPreference("pref_desktop_grid_size");
        if (gridSizePref != null) {
            gridSizePref.setOnPreferenceClickListener(new DesktopGridClickListener(this));
        }
        ListPreference marginPref = (ListPreference) findPreference("pref_desktop_horizontal_margin");
        if (marginPref != null) {
            // The stored horizontal margin is used directly as an index into
            // pref_desktop_margin_entries, so it must stay within that array's bounds; the
            // vertical margin below follows the same rule.
            marginPref.setSummary(getResources().getStringArray(R.array.pref_desktop_margin_entries)[LauncherSettings.getDesktopHorizontalMargin(getActivity())]);
            marginPref.setOnPreferenceChangeListener(new DesktopMarginChangeListener2(this, marginPref));
        }
        ListPreference marginPref2 = (ListPreference) findPreference("pref_desktop_vertical_margin");
        if (marginPref2 != null) {
            marginPref2.setSummary(getResources().getStringArray(R.array.pref_desktop_margin_entries)[LauncherSettings.getDesktopVerticalMargin(getActivity())]);
            marginPref2.setOnPreferenceChangeListener(new DesktopMarginChangeListener(this, marginPref2));
        }
        CheckBoxPreference pref = (CheckBoxPreference) findPreference("pref_persistent_search_bar");
        if (pref != null) {
            pref.setOnPreferenceClickListener(new DesktopCheckBoxClickListener(this, pref));
        }
        Preference searchBarStylePref = findPreference("pref_search_bar_style");
        if (searchBarStylePref != null) {
            searchBarStylePref.setOnPreferenceClickListener(new OpenSearchStyleClickListener(this));
        }
        CheckBoxPreference checkBoxPreference = (CheckBoxPreference) findPreference("pref_desktop_lock_desktop");
        if (checkBoxPreference != null) {
            checkBoxPreference.setOnPreferenceClickListener(new ResetCheckBoxClickListener(this, checkBoxPreference));
        }
        hideNotificationBarPref = (CheckBoxPreference) findPreference("pref_desktop_hide_notification_bar");
        if (this.hideNotificationBarPref != null) {
            this.hideNotificationBarPref.setOnPreferenceClickListener(new DisableCheckBoxClickListener(this));
        }
        this.transparentStatusBarClonePref = (CheckBoxPreference) findPreference("pref_desktop_transparent_status_bar_clone");
        if (this.transparentStatusBarClonePref != null) {
            this.transparentStatusBarClonePref.setOnPreferenceClickListener(new NoOpClickListener(this));
        }
        showNotificationPref = (CheckBoxPreference) findPreference("pref_desktop_show_notification");
        if (showNotificationPref != null) {
            showNotificationPref.setOnPreferenceClickListener(new NotificationPermissionClickListener(this));
        }
        iconScalePref = findPreference("pref_desktop_icon_scale");
        if (iconScalePref != null) {
            // The summary shows the scale as a truncated whole percent, so 1.05 becomes 105%.
            iconScalePref.setSummary(((int) (LauncherSettings.getDesktopIconScale(getActivity()) * 100.0f)) + "%");
            iconScalePref.setOnPreferenceClickListener(new DesktopIconsClickListener(this));
        }
        textSizePref = findPreference("pref_desktop_text_size");
        if (textSizePref != null) {
            textSizePref.setSummary(((int) (LauncherSettings.getDesktopTextSize(getActivity()) * 100.0f)) + "%");
            textSizePref.setOnPreferenceClickListener(new DesktopSwipeClickListener(this));
        }
        swipeLeftPref = (CheckBoxPreference) findPreference("pref_enable_allow_swipe_left");
        infiniteScrollingPref = (CheckBoxPreference) findPreference("pref_destop_enable_infinite_scrolling");
        // Swipe left and infinite scrolling are both looked up first; each gets its listener only
        // if its key exists.
        if (infiniteScrollingPref != null) {
            infiniteScrollingPref.setOnPreferenceClickListener(new DesktopResetSwitchClickListener(this));
        }
        if (swipeLeftPref != null) {
            swipeLeftPref.setOnPreferenceClickListener(new DesktopToggleClickListener(this));
        }
        // Assumes the hosting activity is a SettingsActivity. Non-pro builds swap the icon scale
        // entry's layout and mark it as pro.
        if (!((SettingsActivity) getActivity()).isProVersion()) {
            iconScalePref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.markProPreference(getActivity(), iconScalePref);
        }
        // The summary reads like "5 x 4" for 5 rows and 4 columns, with any fractional part of
        // gridConfig truncated.
        gridSizePref.setSummary(((int) gridConfig.numRows) + " x " + ((int) gridConfig.numColumns));
    }
}
