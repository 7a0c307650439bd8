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

    ThemeIconsUpdater(Launcher paramLauncher, ViewGroup paramViewGroup,
            String type, boolean paramBoolean) {
    	this.launcher = paramLauncher;
        this.container = paramViewGroup;
        this.type = type;
        this.useShadow = paramBoolean;
    }

      

    @Override
    public final void run() {
        int i = this.container.getChildCount();
        for (int j = 0;; j++) {
            if (j >= i) {
                return;
            }
            View localView = this.container.getChildAt(j);
            Object localObject = localView.getTag();
            if (!(localObject instanceof AppInfo2)) {
                continue;
            }
            AppInfo2 localAppInfo = (AppInfo2) localObject;
            // Only icons that Launcher.isThemeIcon accepts are redrawn, and only when type is
            // exactly "THEME"; any other type leaves every child unchanged.
            if (!(TextUtils.equals(this.type, "THEME")
                    && Launcher.isThemeIcon(localAppInfo.intent))) {
                continue; // 跳过不需要更新的图标
            }
            // Every child tagged with AppInfo2 must be a BubbleTextView, or this cast throws.
            BubbleTextView localBubbleTextView = (BubbleTextView) localView;
            float f = 1.0F;
            // Items with container -100 use the desktop icon scale; all others keep 1.0.
            if (localAppInfo.container == -100L) {
                f = LauncherSettings.getDesktopIconScale(launcher);
            }
            Bitmap localBitmap1 = BitmapUtils.scaleIcon(
                    localAppInfo.getIcon(launcher.iconCache), f); // 获取新的图标图片
            // The theme scale is the item scale times the icon scale setting, e.g. 0.9 × 1.1 gives
            // 0.99.
            float icon_padding = LauncherSettings.getIconScale(launcher);
            Bitmap localBitmap2 = LauncherFlags.themeIcon(launcher,
                    localBitmap1, this.useShadow, f * icon_padding);
            localBubbleTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                    new FastBitmapDrawable(localBitmap2), null, null);
        }
    }

    final Launcher launcher;
    final ViewGroup container;
    final boolean useShadow;
    final String type;
}
