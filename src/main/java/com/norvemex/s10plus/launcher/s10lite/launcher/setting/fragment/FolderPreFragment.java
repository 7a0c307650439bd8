/*
 * Builds the folder settings screen from preference_folder and attaches listeners, constructed
 * with this fragment, for grid size, preview background, icon scale, text size and folder style.
 * The static helpers show a two-picker grid dialog and seek bar dialogs, with starting values from
 * gridConfig or LauncherSettings. onActivityResult runs a two-step custom image flow. First, a
 * picked image is sent to a crop activity that writes temp.png in the primary temp dir. Then the
 * crop result is read back from disk, falling back to the backup dir, converted to an icon bitmap,
 * saved to both dirs, and recorded in customIconSet. A locked folder style disables the transition
 * and background color prefs. The icon scale entry gets the pro layout when SettingsActivity is
 * not the pro version.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.colorpicker.ColorPickerPreference;
import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub.IconListPreference;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub.IconListPreference2;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.BitmapUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.TempImageStorage;

import java.io.File;
import java.io.IOException;

public class FolderPreFragment extends LauncherPreFragment {
    static final String className = FolderPreFragment.class.getName();

    Preference iconScalePref;
    Preference maxGridSizePref;
    Preference textSizePref;
    ColorPickerPreference backgroundColorPref;
    private IconListPreference2 previewBackgroundPref;
    private IconListPreference folderStylePref;
    /**
     * Becomes true only after the cropped icon is saved to both temp dirs; clearCustomIconSet
     * resets it.
     */
    boolean customIconSet;
    /**
     * These are compile-time constants, which lets the switch in onActivityResult use them as case
     * labels.
     */
    private final int pickImageRequest = 1;
    private final int cropImageRequest = 2;

    /**
     * Rows range from 2 to 10, but columns only from 1 to 5. Both pickers start from the folder
     * maximums in gridConfig.
     */
    static void showGridSizeDialog(FolderPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.two_number_picker_preference_layout, null);
        NumberPicker rowPicker = (NumberPicker) view.findViewById(R.id.picker1);
        rowPicker.setMaxValue(10);
        rowPicker.setMinValue(2);
        rowPicker.setValue(fragment.gridConfig.folderMaxRows);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columnPicker = (NumberPicker) view.findViewById(R.id.picker2);
        columnPicker.setMaxValue(5);
        columnPicker.setMinValue(1);
        columnPicker.setValue(fragment.gridConfig.folderMaxColumns);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_max_folder_grid_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new FolderGridClickListener(fragment, rowPicker, columnPicker, activity, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Unlike the drawer version, this helper does not check which preference was tapped. The
     * preference is simply passed on to the positive-button listener.
     */
    static void showIconScaleDialog(FolderPreFragment fragment, Activity activity, Preference preference) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView valueView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        int scale = (int) (LauncherSettings.getFolderIconScale(activity) * 100.0F);
        valueView.setText(scale + "%");
        // The bar starts at 50%
        seekBar.setProgress(scale - 50);
        seekBar.setOnSeekBarChangeListener(new FolderProgressListener(fragment, valueView));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_icon_scale_title).setView(view)
                .setPositiveButton(R.string.confirm, new FolderOpacityApplyClickListener(fragment, activity, seekBar, preference, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Always returns false, after clearing the flag.
     */
    static boolean clearCustomIconSet(FolderPreFragment fragment) {
        fragment.customIconSet = false;
        return false;
    }

    static void showTextSizeDialog(FolderPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView valueView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        ((TextView) view.findViewById(R.id.drawerIconSizetextHint)).setText(R.string.pref_text_size_hint);
        // Progress equals the percent with no offset, capped at 150, so a stored 1.1 sits at 110.
        seekBar.setMax(150);
        int textSize = (int) (LauncherSettings.getFolderTextSize(activity) * 100.0F);
        valueView.setText(textSize + "%");
        seekBar.setProgress(textSize);
        seekBar.setOnSeekBarChangeListener(new FolderTextProgressListener(fragment, valueView));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_desktop_text_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new FolderOpacityClickListener(fragment, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Both request codes need RESULT_OK and a non-null result intent. Anything else returns
        // without changing any state.
        if ((resultCode != Activity.RESULT_OK) || (result == null)) {
            return;
        }

        switch (requestCode) {
            case pickImageRequest:
                Uri inputFileUri = result.getData();
                // The crop's aspect ratio and output size are taken from this drawable's intrinsic
                // size. For example, a 96 by 96 drawable asks for a square 96 by 96 crop.
                Drawable drawable = getResources().getDrawable(R.drawable.portal_ring_inner_holo_dark);
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();

                Intent cropIntent = new Intent("com.android.camera.action.CROP");
                cropIntent.setDataAndType(inputFileUri, "image/*");
                cropIntent.putExtra("crop", "true");
                cropIntent.putExtra("aspectX", width);
                cropIntent.putExtra("aspectY", height);
                cropIntent.putExtra("outputX", width);
                cropIntent.putExtra("outputY", height);
                cropIntent.putExtra("scale", true);

                // temp.png and its parent dirs are created first so that the output URI names an
                // existing file. An IOException here is only printed, and the crop is still
                // started.
                File i = new File(TempImageStorage.getPrimaryDir(), "temp.png");
                if (!i.exists()) {
                    try {
                        if (!i.getParentFile().exists()) {
                            i.getParentFile().mkdirs();
                        }
                        i.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                cropIntent.putExtra("output", Uri.fromFile(i));
                cropIntent.putExtra("output", Uri.fromFile(i));
                // The image is not requested back inside the result intent. The crop case below
                // reads temp.png from disk instead.
                cropIntent.putExtra("return-data", false);
                // Using the crop request code sends the cropper's result to the next case of this
                // switch.
                LauncherFlags.startActivityForResultSafely(getActivity(), cropIntent, cropImageRequest);

                break;
            case cropImageRequest:
                Drawable drawable1 = getResources().getDrawable(R.drawable.portal_ring_inner_holo_dark);
                int width1 = drawable1.getIntrinsicWidth();
                int height1 = drawable1.getIntrinsicHeight();
                // The file is decoded at the same drawable size used for the crop request, first
                // from the primary dir and then, if that gives null, from the backup dir.
                Bitmap bitmap = TempImageStorage.decodeBitmap(TempImageStorage.getPrimaryDir()+"/temp.png", width1, height1);
                if(bitmap == null){
                    bitmap = TempImageStorage.decodeBitmap(TempImageStorage.getBackupDir()+"/temp.png", width1, height1);
                }
                if (bitmap != null) {
                    Bitmap b = BitmapUtils.toIconBitmap(bitmap);
                    // If the first save throws, the second save and the flag are both skipped. So
                    // customIconSet becomes true only when both writes succeed.
                    try {
                        TempImageStorage.saveBitmap(b, TempImageStorage.getPrimaryDir()+"/temp.png");
                        TempImageStorage.saveBitmap(b, TempImageStorage.getBackupDir()+"/temp.png");
                        this.customIconSet = true;
                    } catch (IOException ignored) {}
                    // Both bitmaps are recycled after saving. The isRecycled checks skip one that
                    // is already recycled, for instance if toIconBitmap had returned its input.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (!b.isRecycled()) {
                        b.recycle();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_folder);
        this.maxGridSizePref = findPreference("pref_max_folder_grid_size");
        if (this.maxGridSizePref != null)
            this.maxGridSizePref.setOnPreferenceClickListener(new FolderActionClickListener(this));

        this.backgroundColorPref = ((ColorPickerPreference) findPreference("pref_folder_background_color"));
        this.previewBackgroundPref = ((IconListPreference2) findPreference("pref_key_folder_preview_background"));
        if (this.previewBackgroundPref != null)
            this.previewBackgroundPref.setOnPreferenceChangeListener(new FolderIconChangeListener(this));

        this.iconScalePref = findPreference("pref_folder_icon_scale");
        if (this.iconScalePref != null) {
            // This use of activity, and the others before the local variable declared further
            // down, read the inherited field.
            int scale = (int) (LauncherSettings.getFolderIconScale(activity) * 100.0F);
            this.iconScalePref.setSummary(scale + "%");
            this.iconScalePref.setOnPreferenceClickListener(new FolderLayoutClickListener(this));
        }
        this.textSizePref = findPreference("pref_folder_text_size");
        if (this.textSizePref != null) {
            int textSize = (int) (LauncherSettings.getFolderTextSize(activity) * 100.0F);
            this.textSizePref.setSummary(textSize + "%");
            this.textSizePref.setOnPreferenceClickListener(new FolderResetClickListener(this));
        }

        Preference transitionAnimationPref = findPreference("pref_folder_transition_animation");
        folderStylePref = (IconListPreference)findPreference("pref_folder_style");
        if (folderStylePref != null) {
            // The style listener also receives the transition animation preference.
            folderStylePref.setOnPreferenceChangeListener(new FolderStyleChangeListener(this, transitionAnimationPref));
            // When the folder style is locked, both the transition animation and the background
            // color entries are disabled.
            if(LauncherSettings.isFolderStyleLocked(activity)){
                transitionAnimationPref.setEnabled(false);
                backgroundColorPref.setEnabled(false);
            }
        }
        // From here on, activity is a local taken from getActivity() that shadows the field. It is
        // null-checked and then cast to SettingsActivity to ask about the pro version.
        Activity activity = getActivity();
        if(activity != null && !((SettingsActivity)activity).isProVersion() && iconScalePref != null){
            iconScalePref.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.markProPreference(activity, iconScalePref);
        }
    }
}
