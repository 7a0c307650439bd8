/*
 * Switcher row carrying three icon-selector indexes. It is built as enabled, and the defaults 2, 2
 * and 1 pick its initial status icons.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.graphics.drawable.Drawable;

final class SwitcherModeItem extends SwitcherItem {
        final SwitcherActivity activity;

        int stateIndex = 2;
        int valueIndex = 2;
        int optionIndex = 1; 

		public SwitcherModeItem(SwitcherActivity activity, Drawable icon, String label) {
			super(activity, icon, label, true);
			this.activity = activity;
		}

	}
