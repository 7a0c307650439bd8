/*
 * Holds one titled group of apps. A new section starts visible, not collapsed, with an empty item
 * list and zero row and column counts.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.ArrayList;

final class AppSection {
	String title;
	boolean visible;
	ArrayList<AppInfo> items;
	int columnCount;
	int rowCount;
	boolean collapsed;

	AppSection(String title) {
		this.title = title;
		this.visible = true;
		this.items = new ArrayList<AppInfo>();
	}
}
