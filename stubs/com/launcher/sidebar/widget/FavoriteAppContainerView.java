/*
 * Stand-in for the maker's sidebar module: the side menu's favourite apps. It shows the apps
 * saved in the settings (a tap starts one) and an add cell that opens FavoriteAppSelectActivity
 * for result 51; the activity's onActivityResult saves the pick and calls reloadApps.
 */
package com.launcher.sidebar.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.slidingmenu.BaseContainer;

public class FavoriteAppContainerView extends BaseContainer implements View.OnClickListener {
    public static final int REQUEST_PICK_APPS = 51;

    private final GridLayout grid;

    /** fullScreen: the menu covers the whole screen, so a row takes five apps instead of four. */
    public FavoriteAppContainerView(Context context, Handler handler, boolean fullScreen) {
        super(context);
        grid = new GridLayout(context);
        grid.setColumnCount(fullScreen ? 5 : 4);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        reloadApps();
    }

    /** Shows the saved favourites that are still installed, then the add cell. */
    public void reloadApps() {
        grid.removeAllViews();
        PackageManager pm = getContext().getPackageManager();
        String apps = LauncherSettings.getSidebarApps(getContext());
        if (!TextUtils.isEmpty(apps)) {
            for (String app : apps.split(";")) {
                ComponentName component = ComponentName.unflattenFromString(app);
                if (component == null) {
                    continue;
                }
                try {
                    addCell(pm.getActivityInfo(component, 0).loadLabel(pm), pm.getActivityIcon(component), component);
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        addCell(getContext().getString(R.string.sidebar_favorite_add), null, null);
    }

    private void addCell(CharSequence title, Drawable icon, ComponentName component) {
        TextView cell = new TextView(getContext());
        cell.setText(title);
        cell.setGravity(Gravity.CENTER);
        cell.setSingleLine();
        if (icon != null) {
            int size = getResources().getDimensionPixelSize(R.dimen.sidebar_app_icon_size);
            icon.setBounds(0, 0, size, size);
            cell.setCompoundDrawables(null, icon, null, null);
        }
        cell.setTag(component);
        cell.setOnClickListener(this);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        params.width = 0;
        grid.addView(cell, params);
    }

    @Override
    public void onClick(View view) {
        ComponentName component = (ComponentName) view.getTag();
        if (component == null) {
            Intent pick = new Intent(getContext(), FavoriteAppSelectActivity.class);
            pick.putExtra(FavoriteAppSelectActivity.EXTRA_APPS, LauncherSettings.getSidebarApps(getContext()));
            ((Activity) getContext()).startActivityForResult(pick, REQUEST_PICK_APPS);
            return;
        }
        try {
            getContext().startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(getContext(), R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
