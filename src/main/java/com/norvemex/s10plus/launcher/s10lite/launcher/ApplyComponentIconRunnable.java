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

/**
 * Recolors the icon of every app item in the container whose launch component matches both the
 * package and the class in packageKey.
 */
final class ApplyComponentIconRunnable implements Runnable {
    
	ApplyComponentIconRunnable(Launcher paramLauncher,
			String paramString, ViewGroup paramViewGroup, int paramInt) {
		this.launcher = paramLauncher;
		this.packageKey = paramString;
		this.container = paramViewGroup;
		this.color = paramInt;
	}

	@Override
	public final void run() {
		// A null key does nothing, a key with fewer than two parts also does nothing, and parts
		// after the second are ignored.
		if (this.packageKey != null) {
			// packageKey holds the package name and the class name
			String[] arrayOfString = LauncherActions.splitSemicolon(this.packageKey);
			if (arrayOfString.length >= 2) {
				String str1 = arrayOfString[0];
				String str2 = arrayOfString[1];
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
					Intent localIntent = localAppInfo.intent;
					if (localIntent == null) {
						continue;
					}
					ComponentName localComponentName = localIntent.getComponent();

					// Items without an explicit component, or with a different package or class,
					// are skipped; both names must match exactly, including case.
					if ((localComponentName == null)
							|| (!localComponentName.getPackageName().equals(
									str1))
							|| (!localComponentName.getClassName().equals(str2))) {
						continue;
					}
					BubbleTextView localBubbleTextView = (BubbleTextView) localView;
					float f = 1.0F;
					// Items with container -100 use the desktop icon scale; all others keep 1.0.
					if (localAppInfo.container == -100L) {
						f = LauncherSettings.getDesktopIconScale(launcher);
					}
					Bitmap localBitmap1 = BitmapUtils.scaleIcon(
							localAppInfo.getIcon(launcher.iconCache), f);

					Bitmap localBitmap2;
					// WhatsApp icons get their own decoration and also store the color in the
					// view's iconPadding field.
					if (TextUtils.equals("com.whatsapp", str1)) {
						localBubbleTextView.iconPadding = this.color;
						localBitmap2 = LauncherFlags.decorateWhatsAppIcon(
								launcher, localBitmap1,
								this.color, f
										* LauncherSettings
												.getIconScale(launcher));
					} else {
						localBitmap2 = LauncherFlags.decorateIcon(
								launcher, localBitmap1,
								this.color, f
										* LauncherSettings
												.getIconScale(launcher));
					}
					localBubbleTextView.setCompoundDrawablesWithIntrinsicBounds(
							null, new FastBitmapDrawable(localBitmap2), null,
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
