/*
 * Mutable row model for the switcher list; enabled drives the on or off status icon and is updated
 * in place by observers.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.graphics.drawable.Drawable;

class SwitcherItem {
		final SwitcherActivity activity;

		Drawable icon;
		String label;
		boolean enabled; 

		public SwitcherItem(SwitcherActivity activity, Drawable icon, String label, boolean enabled) {
			this.activity = activity;
			this.icon = icon;
			this.label = label;
			this.enabled = enabled;
		}
	}
