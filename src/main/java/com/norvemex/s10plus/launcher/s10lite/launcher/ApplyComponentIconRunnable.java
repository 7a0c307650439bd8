/*
 * Redraws, with a color decoration, the icon of each app view in a container whose intent targets
 * one component. run splits packageKey into a package and a class, then walks the container's
 * children. It keeps only those tagged with an AppInfo2 whose intent component matches both,
 * scales the cached icon and decorates it, using a separate path for WhatsApp. The result becomes
 * the view's top drawable. A null packageKey, or one that splits into fewer than two parts,
 * changes nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.BitmapUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherActions;

final class ApplyComponentIconRunnable implements Runnable {
    
	ApplyComponentIconRunnable(Launcher launcher,
			String packageKey, ViewGroup container, int color) {
		this.launcher = launcher;
		this.packageKey = packageKey;
		this.container = container;
		this.color = color;
	}

	@Override
	public final void run() {
		if (this.packageKey != null) {
			// packageKey holds the package name and the class name
			String[] parts = LauncherActions.splitSemicolon(this.packageKey);
			if (parts.length >= 2) {
				String packageName = parts[0];
				String className = parts[1];
				int childCount = this.container.getChildCount();
				// The loop ends only through the return when j reaches childCount, and a match
				// does not stop it, so every matching child is redrawn.
				for (int j = 0;; j++) {
					if (j >= childCount) {
						return;
					}
					View child = this.container.getChildAt(j);
					Object tag = child.getTag();
					if (!(tag instanceof AppInfo2)) {
						continue;
					}
					AppInfo2 appInfo = (AppInfo2) tag;
					Intent intent = appInfo.intent;
					if (intent == null) {
						continue;
					}
					ComponentName component = intent.getComponent();

					if ((component == null)
							|| (!component.getPackageName().equals(
									packageName))
							|| (!component.getClassName().equals(className))) {
						continue;
					}
					// The cast assumes that any child tagged with an AppInfo2 is a BubbleTextView.
					BubbleTextView bubbleTextView = (BubbleTextView) child;
					float scale = 1.0F;
					// Items on the desktop use the desktop icon scale; all others keep 1.0.
					if (appInfo.container == Favorites.CONTAINER_DESKTOP) {
						scale = LauncherSettings.getDesktopIconScale(launcher);
					}
					Bitmap icon = BitmapUtils.scaleIcon(
							appInfo.getIcon(launcher.iconCache), scale);

					Bitmap decoratedIcon;
					if (TextUtils.equals("com.whatsapp", packageName)) {
						// For the WhatsApp package, the color is also stored as the view's
						// iconPadding before decoration.
						bubbleTextView.iconPadding = this.color;
						// The decoration scale multiplies the container scale by the global icon
						// scale; for example, a desktop scale of 0.9 times an icon scale of 1.1
						// gives 0.99.
						decoratedIcon = LauncherFlags.decorateWhatsAppIcon(
								launcher, icon,
								this.color, scale
										* LauncherSettings
												.getIconScale(launcher));
					} else {
						decoratedIcon = LauncherFlags.decorateIcon(
								launcher, icon,
								this.color, scale
										* LauncherSettings
												.getIconScale(launcher));
					}
					// The decorated icon goes in the top slot, and the other three sides get no
					// drawable.
					bubbleTextView.setCompoundDrawablesWithIntrinsicBounds(
							null, new FastBitmapDrawable(decoratedIcon), null,
							null);
				}
			}
		}
	}

	final Launcher launcher;
	final int color;
	final String packageKey;
	final ViewGroup container;
}
