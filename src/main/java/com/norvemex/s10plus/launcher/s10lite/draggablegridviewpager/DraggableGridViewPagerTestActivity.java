/*
 * Activity for reordering the app grid by dragging and then saving that order. onCreate copies and
 * filters the model's app list. If the database is empty it seeds a name-sorted order; otherwise
 * it restores the saved order, sorts the apps by it and queues apps that have no entry. Listeners
 * share its fields: GridItemMoveListener edits positions in orderByKey and queues the entries in
 * pendingRemoves, and DoneClickListener writes the queued entries to the database. Cancel only
 * finishes.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.Button;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.AppInfo;
import com.norvemex.s10plus.launcher.s10lite.launcher.BaseCompatActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherAppState;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherModel;
import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GridOrderDatabase;
import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GridOrderEntry;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DraggableGridViewPagerTestActivity extends BaseCompatActivity
{
	/**
	 * Entries for apps not yet in the database. syncOrder fills this on first load, and
	 * PendingOrderComparator fills it during a restore sort.
	 */
	List<GridOrderEntry> pendingAdds;
	/**
	 * Entries whose position was changed by a move; DoneClickListener writes them with
	 * updateEntry.
	 */
	List<GridOrderEntry> pendingRemoves;
	List<GridOrderEntry> pendingUpdates;

	private DraggableGridViewPager pager;

	/**
	 * Saved or newly created entries keyed by flattened component name. This is the lookup used by
	 * the comparator and by the move listener.
	 */
	HashMap<String, GridOrderEntry> orderByKey;
	DraggableGridAdapter pagerAdapter;

	LauncherModel launcherModel;
	ArrayList<AppInfo> apps;

	GridOrderDatabase database;

	/**
	 * True when the database had no entries. In that case syncOrder seeds positions from the
	 * sorted app list instead of inserting the apps the comparator queued.
	 */
	boolean initialLoad = false;
	Drawable background;

	/**
	 * Largest saved entry id; syncOrder inserts new rows with order values above it.
	 */
	private int maxOrder = 0;
	/**
	 * Largest saved position; PendingOrderComparator numbers unknown apps after it.
	 */
	int maxPosition = 0;

	private void syncOrder(List<GridOrderEntry> saved)
	{
		// First load: each app gets its index in the name-sorted list as its position and is
		// queued in pendingAdds, to be added when Done is tapped.
		if (initialLoad) {
			AppInfo current;
			GridOrderEntry temp;
			for (int i = 0; i < apps.size(); i++) {
				current = apps.get(i);
				temp = new GridOrderEntry();

				temp.title = current.title.toString();
				temp.componentName = current.componentName.flattenToString();
				temp.position = i;

				orderByKey.put(temp.componentName, temp);
				pendingAdds.add(temp);
			}
		}
		else if (pendingAdds.isEmpty() == false) {
			if (database == null) {
				database = GridOrderDatabase.getInstance(this);
			}

			long rowId;
			GridOrderEntry pendingAdd;
			// Restore: queued apps are inserted at once with order values maxOrder+1, maxOrder+2
			// and so on, so maxOrder 40 with three adds gives 41, 42 and 43. A row id of -1 means
			// the insert failed, and that entry is not registered in orderByKey.
			int addCount = pendingAdds.size();
			if (addCount > 0) {
				for (int i = 0; i < addCount; i++) {
					pendingAdd = pendingAdds.get(i);
					rowId = database.insertEntry(pendingAdd, (maxOrder+i) + 1);
					if (rowId != -1) {
						pendingAdd.id = (int) rowId;
						orderByKey.put(pendingAdd.componentName, pendingAdd);
					}
				}
				// Clearing the list here means Done will not add these entries a second time.
				pendingAdds.clear();
			}
		}
	}

	private void restoreOrder(List<GridOrderEntry> saved)
	{
		// Rebuilds the lookup from the saved entries while tracking the largest position and id,
		// which later numbering builds on. For example, positions 0 to 29 leave maxPosition at 29.
		orderByKey.clear();
		for (GridOrderEntry entry : saved) {
			orderByKey.put(entry.componentName, entry);

			if (entry.position > maxPosition) {
				maxPosition = entry.position;
			}
			if (entry.id > maxOrder) {
				maxOrder = entry.id;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DraggableGridViewPagerTestActivity.this.setContentView(R.layout.draggable_grid_view_pager_test);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.show();
		}

		LauncherAppState app = LauncherAppState.getInstance();
		launcherModel = app.getModel();
		// The activity works on a clone so that its sorting and filtering do not reorder the
		// model's shared list.
		apps = (ArrayList<AppInfo>)launcherModel.allAppsList.data.clone();
		Launcher.filterApps(this, apps);
		Launcher.cleanupApps(apps);

		pendingAdds = new ArrayList<GridOrderEntry>();
		pendingRemoves = new ArrayList<GridOrderEntry>();
		pendingUpdates = new ArrayList<GridOrderEntry>();
		orderByKey = new HashMap<String, GridOrderEntry>();

		background = LauncherFlags.toDrawable(app.getIconCache().getDefaultIcon());

		database = GridOrderDatabase.getInstance(this);

		try {
			List<GridOrderEntry> saved = database.getAllEntries();
			// An empty database means no order has ever been saved.
			if (saved.size() == 0) {
				initialLoad = true;
				Collections.sort(apps, LauncherModel.getAppNameComparator());
				syncOrder(saved);
			}
			else {
				initialLoad = false;
				restoreOrder(saved);
				// Sorting with PendingOrderComparator orders known apps by saved position and also
				// queues unknown apps in pendingAdds. syncOrder then inserts those queued apps.
				Collections.sort(apps, new PendingOrderComparator(this));
				syncOrder(saved);
			}
		} catch (Exception e) {}

		pager = (DraggableGridViewPager)this.findViewById(R.id.draggable_grid_view_pager);

		PageIndicator indicator = (PageIndicator) this.findViewById(R.id.page_indicator);

		int cols = LauncherSettings.getGridColumns(this);
		int rows = LauncherSettings.getGridRows(this);
		// The page count is the number of apps divided by cells per page, rounded up. For example,
		// 30 apps on a 4 by 5 grid give 1 full page plus 1 for the remaining 10, so 2 markers.
		int numberOfPages = apps.size() / (cols * rows);

		if (apps.size() % (cols * rows) != 0) {
			numberOfPages++;
		}
		for (int i = 0; i < numberOfPages; i++) {
			indicator.addMarker(i);
		}

		pagerAdapter = new DraggableGridAdapter(this, this);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageSelectListener(new PageIndicatorListener(this, indicator));
		pager.setOnItemClickListener(new GridItemClickListener(this));
		pager.setOnItemLongClickListener(new GridItemLongClickListener(this));
		pager.setOnItemMoveListener(new GridItemMoveListener(this));

		Button cancelButton = (Button) this.findViewById(R.id.cancel);
		Button doneButton = (Button) this.findViewById(R.id.done);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		doneButton.setOnClickListener(new DoneClickListener(this));
	}

	@Override
	protected void onDestroy()
	{
		// The shared lookup and pending lists are emptied so nothing queued outlives the activity.
		orderByKey.clear();
		pendingAdds.clear();
		pendingRemoves.clear();
		pendingUpdates.clear();
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
