/*
 * Shows a chosen subset of installed apps as pages and launches them on click. filterByPackages or
 * filterByComponents rebuilds hiddenApps from a copy of the model's app list and sorts it by name.
 * syncPages then adds one SimpleHideCellLayout per page, and syncPageItems asks each to load its
 * page. onTouch plays a press-down animation once per press, guarded by canPress, and on release
 * plays the release animation and posts HideAppsPageRunnable, while updateContent reopens the
 * guard.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SimpleHideAppsView extends PagedView implements View.OnClickListener, View.OnTouchListener {
    int pageCount;
    public Context context;
    ArrayList<AppInfo> hiddenApps = new ArrayList<>();

    /**
     * Cleared on the first ACTION_DOWN so later DOWN events do not restart the down animation, and
     * only updateContent sets it back.
     */
    boolean canPress = true;

    public SimpleHideAppsView(Context context) {
        this(context, null);
    }

    public SimpleHideAppsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleHideAppsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        this.context = context;
        setAlwaysDrawnWithCacheEnabled(false);
    }

    public final void filterByPackages(ArrayList<String> packageNames) {
        // A shallow clone of the model's list, so clearing it afterwards leaves the model
        // untouched.
        ArrayList<AppInfo> apps = (ArrayList) LauncherAppState.getInstance().getModel().allAppsList.data.clone();
        if (hiddenApps == null) {
            hiddenApps = new ArrayList<>();
        } else {
            hiddenApps.clear();
        }
        for (int appIndex = 0; appIndex < apps.size(); appIndex++) {
            for (int packageIndex = 0; packageIndex < packageNames.size(); packageIndex++) {
                if (((AppInfo) apps.get(appIndex)).componentName.getPackageName().equals(packageNames.get(packageIndex))) {
                    hiddenApps.add(apps.get(appIndex));
                    // Stopping at the first matching package means duplicates in packageNames
                    // cannot add an app twice.
                    break;
                }
            }
        }
        apps.clear();
        if (hiddenApps.size() != 0 && !hiddenApps.isEmpty()) {
            Collections.sort(hiddenApps, LauncherModel.getAppNameComparator());
        }
    }

    public final void filterByComponents(ArrayList<ComponentName> componentsArr) {
        ArrayList<AppInfo> apps = (ArrayList) LauncherAppState.getInstance().getModel().allAppsList.data.clone();
        if (hiddenApps == null) {
            hiddenApps = new ArrayList<>();
        } else {
            hiddenApps.clear();
        }

        ArrayList<ComponentName> hiddenComponents;
        // With excludeAppsEnabled on, components in the excluded list are left out even when
        // componentsArr names them.
        if (Launcher.excludeAppsEnabled) {
            hiddenComponents = PackageUtils.toComponentNames(LauncherSettings.getExcludedApps(context));
        } else {
            hiddenComponents = null;
        }
        for (int appIndex = 0; appIndex < apps.size(); appIndex++) {
            // Matching uses ComponentName equality, so package and class must both agree, and
            // order in componentsArr does not matter since the result is sorted.
            if (componentsArr.contains(apps.get(appIndex).componentName)
                    && (hiddenComponents == null || !hiddenComponents.contains(apps.get(appIndex).componentName))) {
                hiddenApps.add(apps.get(appIndex));
            }
        }
        apps.clear();
        if (hiddenApps.size() != 0 && !hiddenApps.isEmpty()) {
            Collections.sort(hiddenApps, LauncherModel.getAppNameComparator());
        }
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        super.onChildViewAdded(parent, child, false);
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof AppInfo) {
            // Launches by the explicit package and class name taken from the tapped label's tag.
            ComponentName component = ((AppInfo) view.getTag()).componentName;
            PackageUtils.startApp(getContext(), component.getPackageName(), component.getClassName());
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Object tag = view.getTag();
        if ((tag instanceof AppInfo)) {
            if ((event.getAction() == MotionEvent.ACTION_DOWN) && (canPress)) {
                Animation downAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.menu_customize_icon_down);
                // fillAfter keeps the icon in its pressed pose after the animation ends, until the
                // up animation replaces it.
                downAnimation.setFillAfter(true);
                view.startAnimation(downAnimation);
                canPress = false;
            } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                // UP and CANCEL are handled alike and run whatever canPress holds.
                Animation upAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.menu_customize_icon_up);
                upAnimation.setFillAfter(true);
                // The runnable is posted 100 ms after release on the window's decor view handler.
                HideAppsPageRunnable runnable = new HideAppsPageRunnable(this);
                view.startAnimation(upAnimation);

                // Failures here, such as a non-Activity context or a decor view without a handler,
                // are ignored, so the delayed runnable is simply not posted.
                try {
                    ((Activity) getContext()).getWindow().getDecorView().getHandler().removeCallbacks(runnable);
                    ((Activity) getContext()).getWindow().getDecorView().getHandler().postDelayed(runnable, 100L);
                } catch (Exception e) {
                }
            }
        }
        // Returning false leaves the event to the view itself, so clicks still reach onClick.
        return false;
    }


    @Override
    public void syncPageItems(int pageIndex, boolean animate) {
        SimpleHideCellLayout layout = (SimpleHideCellLayout) getPageAt(pageIndex);
        layout.loadPage(pageIndex);
    }

    @Override
    public void syncPages() {
        // Adds one empty SimpleHideCellLayout per page up to pageCount, and loadPage fills each
        // later through syncPageItems.
        removeAllViews();
        PageLayoutParams params = new PageLayoutParams(-2, -2);
        Context context = getContext();
        for (int i = 0; ; i++) {
            if (i >= pageCount)
                return;
            SimpleHideCellLayout layout = new SimpleHideCellLayout(context, this);
            addView(layout, params);
        }
    }

    /** After a press has been released the next press may play its animation again. */
    void updateContent() {
        canPress = true;
    }
}
