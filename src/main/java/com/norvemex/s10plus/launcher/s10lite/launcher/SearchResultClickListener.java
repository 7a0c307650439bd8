/*
 * Click handler for search results that reads the AppInfo from the clicked view's tag and, if it
 * has an intent, starts that intent through the search's launcher. Rows with a null intent do
 * nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;
import android.widget.AdapterView;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final TNineAppSearch search;

	SearchResultClickListener(TNineAppSearch tninesearch) {
		search = tninesearch;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view,
			int row, long index) {
		if (((AppInfo) view.getTag()).intent != null) {
			search.launcher
					.startActivity(((AppInfo) view.getTag()).intent);
		}
	}
}
