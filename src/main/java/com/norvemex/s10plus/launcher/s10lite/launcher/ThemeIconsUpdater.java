/*
 * Walks a container's child views and rebuilds the themed icon of each app item when the requested
 * type is THEME. A child qualifies when it is tagged with an AppInfo2 whose intent
 * Launcher.isThemeIcon accepts. Its cached icon is scaled by the container's scale, then passed
 * through LauncherFlags.themeIcon with the shadow flag and the combined scale. The result becomes
 * the view's top drawable. Any other type string updates nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.BitmapUtils;

/**
 * Re-renders the themed icons of the app items in a container.
 */
final class ThemeIconsUpdater implements Runnable {

    ThemeIconsUpdater(Launcher launcher, ViewGroup container,
            String type, boolean useShadow) {
    	this.launcher = launcher;
        this.container = container;
        this.type = type;
        this.useShadow = useShadow;
    }

      

    @Override
    public final void run() {
        int childCount = this.container.getChildCount();
        // The loop ends only by returning once i reaches childCount, so every child is visited.
        for (int i = 0;; i++) {
            if (i >= childCount) {
                return;
            }
            View child = this.container.getChildAt(i);
            Object tag = child.getTag();
            if (!(tag instanceof AppInfo2)) {
                continue;
            }
            AppInfo2 appInfo = (AppInfo2) tag;
            // The type check does not depend on the child, so with any type other than THEME every
            // child is skipped.
            if (!(TextUtils.equals(this.type, "THEME")
                    && Launcher.isThemeIcon(appInfo.intent))) {
                continue; // 跳过不需要更新的图标
            }
            // The cast assumes that a child tagged with an AppInfo2 is a BubbleTextView.
            BubbleTextView iconView = (BubbleTextView) child;
            float scale = 1.0F;
            // Desktop items use the desktop icon scale; all others keep 1.0.
            if (appInfo.container == Favorites.CONTAINER_DESKTOP) {
                scale = LauncherSettings.getDesktopIconScale(launcher);
            }
            Bitmap icon = BitmapUtils.scaleIcon(
                    appInfo.getIcon(launcher.iconCache), scale); // 获取新的图标图片
            float icon_padding = LauncherSettings.getIconScale(launcher);
            // The combined scale multiplies the two: for example, a desktop scale of 0.8 times an
            // icon scale of 1.25 gives 1.0.
            Bitmap themedIcon = LauncherFlags.themeIcon(launcher,
                    icon, this.useShadow, scale * icon_padding);
            iconView.setCompoundDrawablesWithIntrinsicBounds(null,
                    new FastBitmapDrawable(themedIcon), null, null);
        }
    }

    final Launcher launcher;
    final ViewGroup container;
    final boolean useShadow;
    final String type;
}
