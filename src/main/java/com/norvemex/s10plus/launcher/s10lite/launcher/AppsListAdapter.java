/*
 * Lays out launcher items as a sectioned grid list. Items arrive by section name and are packed
 * into rows of at most profile.numColumns, and each row is one list entry. setLayout must run
 * first, because the packing and the views read profile. rebuildSections must run before any
 * section lookup, since it copies the section names and first-row indices into the arrays those
 * lookups read. getView fills a row view with one icon per column plus its section header.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.s10lite.launcher.list.ListAdapterBase;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppsListAdapter extends ListAdapterBase {

	int columns;
	private List<String> sectionNames = new ArrayList();
	/**
	 * Each inner list is one grid row; a new section always starts a new row.
	 */
	private ArrayList<ArrayList<ItemInfo>> rows = new ArrayList();
	private boolean hideTitles = false;
	private Launcher launcher;
	private ViewGroup container;
	private AppsCustomizePagedView pagedView;
	int cellSize;
	DeviceProfile profile;
	private int cellWidth, cellHeight;
	private int rightMargin;

	public AppsListAdapter(Launcher l, ViewGroup container) {
		hideTitles = false;
		rightMargin = 0;
		launcher = l;
		this.container = container;
		pagedView = launcher.getAppsCustomizePagedView();
		hideTitles = LauncherSettings.getHideTitles(l);
	}

	/**
	 * Maps a flat item index to its row by counting items row by row. With rows [[a,b,c,d],[e]],
	 * index 4 gives row 1. Past the last item it returns the total item count, and it returns 0
	 * when there are no rows.
	 */
	public final int rowForItem(int position) {
		if (rows.size() > 0) {
			int offset = 0;
			for (int i = 0; i < rows.size(); i++) {
				ArrayList<ItemInfo> row = rows.get(i);
				for (int j = 0; j < row.size(); j++) {
					if (position == offset)
						return i;
					offset++;
				}
			}
			return offset;
		}
		return 0;
	}

	/**
	 * Returns the first row of a named section, or -1 for an unknown name, since indexOf then
	 * yields -1.
	 */
	public final int getPositionForSectionName(String section) {
		int index = 0;
		if (sectionNames != null)
			index = sectionNames.indexOf(section);
		if (index >= 0 && index < sectionPositions.length)
			return sectionPositions[index].intValue();
		return -1;
	}

	private Map<String, Object> extras = new HashMap<String, Object>();
	/**
	 * Index of the first row of each section, kept parallel to sectionNames.
	 */
	private List<Integer> sectionStarts = new ArrayList();
	private String[] sections;
	private Integer[] sectionPositions;

	/**
	 * An empty list or an unknown name opens a new row and records it as the section's start. A
	 * known name always extends the last row, whatever section that row holds, so a section's
	 * items need to be added together.
	 */
	public final void addItem(String section, ItemInfo item) {
		if (rows.size() == 0 || !sectionNames.contains(section)) {
			sectionNames.add(section);
			ArrayList<ItemInfo> row1 = new ArrayList<ItemInfo>();
			row1.add(item);
			rows.add(row1);
			sectionStarts.add(rows.size() - 1);
		} else {
			ArrayList<ItemInfo> row1 = rows.get(rows.size() - 1);
			if (row1.size() < profile.numColumns) {
				row1.add(item);
			} else {
				ArrayList<ItemInfo> row2 = new ArrayList<ItemInfo>();
				row2.add(item);
				rows.add(row2);
			}
		}
	}

	/**
	 * A new section is cut into rows of numColumns; the loop runs size / numColumns + 1 times. So
	 * 9 items with 4 columns give rows of 4, 4 and 1, while 8 items produce an empty third row
	 * that is skipped. A known section is appended item by item, as in addItem. An empty list
	 * changes nothing, not even the section names.
	 */
	public final void addItems(String section, ArrayList<ItemInfo> items) {
		if (items.size() > 0) {
			if (rows.size() == 0 || !sectionNames.contains(section)) {
				sectionNames.add(section);
				sectionStarts.add(rows.size());
				for (int i = 0; i < items.size() / profile.numColumns + 1; i++) {
					ArrayList row1 = new ArrayList();
					for (int j = 0; j < profile.numColumns; j++) {
						if (i * profile.numColumns + j < items.size()) {
							row1.add(items.get((int) (i * profile.numColumns + j)));
						}
					}
					if (row1.size() > 0) {
						rows.add(row1);
					}
				}
			} else {
				for (int k = 0; k < items.size(); k++) {
					ItemInfo item = items.get(k);
					ArrayList<ItemInfo> row = rows.get(rows.size() - 1);
					if (row.size() < profile.numColumns) {
						row.add(item);
					} else {
						ArrayList<ItemInfo> row2 = new ArrayList<ItemInfo>();
						row2.add(item);
						rows.add(row2);
					}
				}
			}
		}
	}

	/**
	 * Copies the section lists into arrays and registers this adapter as the base class's indexer.
	 * Items added later are not seen by section lookups until this runs again.
	 */
	public final void rebuildSections() {
		sections = new String[sectionNames.size()];
		for (int i = 0; i < sectionNames.size(); i++) {
			sections[i] = sectionNames.get(i);
		}
		sectionPositions = new Integer[sectionStarts.size()];
		for (int i = 0; i < sectionStarts.size(); i++) {
			sectionPositions[i] = sectionStarts.get(i);
		}
		setIndexer(this);
	}

	/**
	 * Cells take the larger of the profile's cell width and height. Cell height is a padding
	 * resource plus 1.3 times the profile cell height, so padding 10 with 100 px gives 140. The
	 * right margin is the gap between a created icon drawable's right edge and the cell width,
	 * halved when the desktop grid has 4 rows: a 120 px edge and a 100 px cell give 20, then 10.
	 */
	public final void setLayout(int columns, int size, DeviceProfile p) {
		this.columns = columns;
		cellSize = size;
		profile = p;
		cellWidth = Math.max(p.cellHeightPx, p.cellWidthPx);
		cellHeight = (int) (launcher.getResources().getInteger(
						com.norvemex.s10plus.launcher.R.integer.drawer_vertical_cate_padding)
				+ p.cellHeightPx * 1.3);

		rightMargin = Math.abs(LauncherFlags.createIconDrawable((Context) launcher, (Bitmap) null, 2)
				.getBounds().right - cellWidth);
		if (launcher.getResources().getInteger(
				com.norvemex.s10plus.launcher.R.integer.config_desktop_grid_row) == 4)
			rightMargin /= 2;
	}

	/**
	 * Counts rows, not items; getItem returns a whole row list.
	 */
	@Override
	public final int getCount() {
		return rows.size();
	}

	@Override
	public final Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Walks items the same way as rowForItem but returns the item itself, or null past the end or
	 * when there are no rows.
	 */
	public final Object getItemAt(int position) {
		if (rows.size() > 0) {
			int offset = 0;
			for (int i = 0; i < rows.size(); i++) {
				ArrayList<ItemInfo> row = rows.get(i);
				for (int j = 0; j < row.size(); j++) {
					if (position == offset)
						return row.get(j);
					offset++;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * A section outside the array maps to row 1.
	 */
	@Override
	public final int getPositionForSection(int section) {
		if (section >= 0 && section < sectionPositions.length)
			return sectionPositions[section].intValue();
		return 1;
	}

	/**
	 * Binary search over the sorted start rows. A miss returns -(insertion point) - 1, so -index -
	 * 2 is the section that starts before this row. With starts [0, 3, 7], row 5 gives -3 and then
	 * section 1. Rows outside the list give -1.
	 */
	@Override
	public final int getSectionForPosition(int i) {
		if (i >= 0 && i < rows.size()) {
			int index = Arrays.binarySearch(sectionPositions, i);
			int result = index >= 0 ? index : -index - 2;
			return result;
		}
		return -1;
	}

	@Override
	public final Object[] getSections() {
		return sections;
	}

	@Override
	public final View getView(int i, View mView, ViewGroup parent) {
		View convertView = mView;
		// A fresh row view gets numColumns equally weighted icon slots, all sharing one cell size
		// and one right margin.
		if (convertView == null) {
			convertView = launcher.getLayoutInflater().inflate(
					com.norvemex.s10plus.launcher.R.layout.category_list_item, null);

			LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
					cellWidth, cellHeight);
			adapterParams.weight = 1.0F;
			adapterParams.rightMargin = rightMargin;

			// Icon views are identified by their column index offset by 1000
			for (int j = 0; j < profile.numColumns; j++) {
				PagedViewIcon iconView = (PagedViewIcon) launcher
						.getLayoutInflater().inflate(
								com.norvemex.s10plus.launcher.R.layout.apps_customize_application, null);
				iconView.setId(j + 1000);
				((ViewGroup) convertView).addView(iconView, adapterParams);
			}

		}
		
		ArrayList<ItemInfo> rowData = rows.get(i);

		for (int k = 0; k < profile.numColumns; k++) {
			View icon = convertView.findViewById(k + 1000);
			// A recycled row may hold the other kind of icon in this slot, so the slot's view is
			// replaced whenever its type does not match the item.
			if (k < rowData.size()) {
				ItemInfo item = rowData.get(k);
				// Any item that is not an AppInfo is cast to FolderInfo, and its folder icon is
				// rebuilt on every bind.
				if (item instanceof AppInfo) {
					if (!(icon instanceof PagedViewIcon)) {
						((ViewGroup) convertView).removeView(icon);

						LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
								cellWidth, cellHeight);
						adapterParams.weight = 1.0F;
						adapterParams.rightMargin = rightMargin;

						icon = (PagedViewIcon) launcher
								.getLayoutInflater()
								.inflate(
										com.norvemex.s10plus.launcher.R.layout.apps_customize_application,
										null);
						// Adding at k + 1 puts the new view where column k sat, one index past the
						// child that comes before the icons.
						icon.setId(k + 1000);
						((ViewGroup) convertView).addView(icon, k + 1,
								adapterParams);
					}
					((PagedViewIcon) icon).applyFromApplicationInfo((AppInfo) item, pagedView);
					icon.setOnClickListener(pagedView);
				} else {
					((ViewGroup) convertView).removeView(icon);

					icon = FolderIcon.inflateWithLayout(
							com.norvemex.s10plus.launcher.R.layout.folder_icon, launcher, null,
							(FolderInfo) item);
					((FolderIcon) icon).setTitleVisible(true);

					LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
							cellWidth, cellHeight);
					adapterParams.weight = 1.0F;
					adapterParams.rightMargin = rightMargin;

					icon.setId(k + 1000);
					((FolderIcon) icon).setTitleVisible(LauncherSettings.isDrawerTitleVisible(launcher));
					((ViewGroup) convertView).addView(icon, k + 1,
							adapterParams);
				}

				// Long press is left unset while the drawer shows the NEWWIDGETS group.
				if (!TextUtils.equals(pagedView.currentGroupTag, "NEWWIDGETS")) {
					icon.setOnLongClickListener(pagedView);
				}
				icon.setOnTouchListener(pagedView);
				icon.setOnKeyListener(pagedView);
			} else {
				// An empty slot keeps a blank app icon so the row's columns stay evenly sized. Its
				// listeners are cleared so a recycled view does not act on an old item.
				if (!(icon instanceof PagedViewIcon)) {
					((ViewGroup) convertView).removeView(icon);

					LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
							cellWidth, cellHeight);
					adapterParams.weight = 1.0F;
					adapterParams.rightMargin = rightMargin;

					icon = (PagedViewIcon) launcher
							.getLayoutInflater()
							.inflate(
									com.norvemex.s10plus.launcher.R.layout.apps_customize_application,
									null);
					icon.setId(k + 1000);
					((ViewGroup) convertView).addView(icon, k + 1,
							adapterParams);
				}
				((PagedViewIcon) icon).applyFromApplicationInfo(new AppInfo(), pagedView);
				icon.setOnClickListener(null);
				if (!TextUtils.equals(pagedView.currentGroupTag, "NEWWIDGETS")) {
					icon.setOnLongClickListener(null);
				}
				icon.setOnTouchListener(null);
				icon.setOnKeyListener(null);
			}

		}

		// The header title is sized to one profile cell and optionally tinted, then the base class
		// binds the section header for row i.
		TextView titleView = (TextView) convertView.findViewById(com.norvemex.s10plus.launcher.R.id.title);
		titleView.setWidth(profile.cellWidthPx);
		titleView.setHeight(profile.cellHeightPx);
		if (Launcher.tintDrawerTitles) {
			titleView.setTextColor(launcher.getResources().getColor(com.norvemex.s10plus.launcher.R.color.fast_scroll_bar_color));
		}
		bindSectionHeader(titleView, i);

		return convertView;
	}
}
