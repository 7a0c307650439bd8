/*
 * Routes taps in the local wallpaper grid: the entry with id 0 opens a wallpaper picker, and every
 * other entry opens WallpaperViewPagerActivity on the tapped file.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.WallpaperPickerActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

final class LocalItemClickListener implements AdapterView.OnItemClickListener {
    final WallpaperLocalView localView;

    LocalItemClickListener(WallpaperLocalView themeStoreWallpaperLocal) {
        localView = themeStoreWallpaperLocal;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (id == 0) {
            // The saved mode picks the target. 0 sends ACTION_SET_WALLPAPER to this app's own
            // WallpaperPickerActivity, 1 wraps it in a system chooser so any app handling it can
            // answer, and any other value does nothing.
            int mode = LauncherSettings.getWallpaperMode(localView.activity);

            if (mode == 0) {
                Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
                ComponentName cpm = new ComponentName(localView.activity.getPackageName(),
                        WallpaperPickerActivity.class.getName());
                intent.setComponent(cpm);
                localView.activity.startActivity(intent);
            } else if (mode == 1) {
                Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
                localView.activity.startActivity(
                        Intent.createChooser(intent,
                                localView.activity.getString(R.string.select_wallpaper)));
            }
        } else {
            Intent intent = new Intent(localView.activity, WallpaperViewPagerActivity.class);
            // The viewer finds the file by this tag. Request code 1 is the code
            // WallpaperLocalView.onActivityResult checks when the viewer returns through the tab
            // activity.
            intent.putExtra("fileName", (String) view.getTag());
            localView.activity.startActivityForResult(intent, 1);
        }
    }
}
