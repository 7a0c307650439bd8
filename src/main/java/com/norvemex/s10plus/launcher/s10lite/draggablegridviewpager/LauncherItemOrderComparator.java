/*
 * Comparator that orders AppInfo objects by the positions stored in the grid order database, read
 * once when it is constructed. With an empty database it falls back to the launcher model's app
 * name comparator. Otherwise apps with no saved entry sort after those that have one.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

import android.content.Context;

import com.norvemex.s10plus.launcher.s10lite.launcher.AppInfo;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherModel;
import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GridOrderDatabase;
import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GridOrderEntry;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class LauncherItemOrderComparator implements Comparator
{
	HashMap<String, GridOrderEntry> orderMap;
	private boolean noSavedOrder;

	public LauncherItemOrderComparator(Context context)
	{
		GridOrderDatabase database = GridOrderDatabase.getInstance(context);
		orderMap = new HashMap<String, GridOrderEntry>();

		// Entries are loaded only here, so later database changes are not seen by this instance.
		List<GridOrderEntry> saved = database.getAllEntries();
		if (saved.size() == 0) {
			noSavedOrder = true;
		}
		else {
			noSavedOrder = false;
		}

		for (GridOrderEntry entry : saved) {
			orderMap.put(entry.componentName, entry);
		}
	}

	@Override
	public final int compare(Object object, Object object2)
	{
		AppInfo a1 = (AppInfo)object;
		AppInfo a2 = (AppInfo)object2;
		int result;

		if (noSavedOrder) {
			result = LauncherModel.getAppNameComparator().compare(a1, a2);
		}
		else {
			// Entries are matched by flattened component name, the same key used when the map was
			// filled.
			GridOrderEntry e1 = orderMap.get(a1.componentName.flattenToString());
			GridOrderEntry e2 = orderMap.get(a2.componentName.flattenToString());
			if (e1 == null) {
				// a1 has no saved position, place it after a2 (equal when neither has one)
				result = (e2 == null) ? 0 : 1;
			}
			else if (e2 == null) {
				// a2 missing from the saved order, put a1 first.
				result = -1;
			}
			else if (e1.position > e2.position) {
				// A higher saved position sorts later; for example, if a1 holds position 7 and a2
				// holds 3, the result is 1.
				result = 1;
			}
			else if (e1.position < e2.position) {
				result = -1;
			}
			else {
				// Equal positions.
				result = 0;
			}
		}
		return result;
	}
}
