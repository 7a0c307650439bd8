/*
 * List adapter for search results that shows AppInfo items as BubbleTextViews inflated from the
 * application layout. setItems swaps in a new list. getView builds one view holder per row index
 * and keeps it in viewCache, then binds the item now at that index on every call. Clicks are
 * handled elsewhere through the view's tag, and the text watcher drives reloads that end in new
 * item lists.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norvemex.s10plus.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;

final class SearchResultAdapter extends BaseAdapter {

	final TNineAppSearch search;
	private ArrayList items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Maps a row index to its AppViewHolder. Entries are never removed, and setItems leaves them
	 * in place, so a row index keeps the same view object across result lists.
	 */
	private HashMap viewCache;

	public SearchResultAdapter(TNineAppSearch tninesearch, Context context) {
		search = tninesearch;
		items = new ArrayList();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		viewCache = new HashMap();
	}

	/**
	 * The list is stored as given, not copied, so later changes to it show up directly in getCount
	 * and getView.
	 */
	public final void setItems(ArrayList arraylist) {
		items = arraylist;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int row) {
		return items.get(row);
	}

	@Override
	public final long getItemId(int row) {
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0L;
	}

	@Override
	public final View getView(int row, View view, ViewGroup viewgroup) {
		View view1;
		AppViewHolder holder;
		// views are cached per row rather than recycled through convertView
		if (viewCache.containsKey(Integer.valueOf(row))
				&& viewCache.get(Integer.valueOf(row)) != null) {
			holder = (AppViewHolder) viewCache.get(Integer.valueOf(row));
			view1 = holder.bubbleView;
		} else {
			// Inflated with no parent, and the view is cached by row index instead of being reused
			// as convertView.
			view1 = inflater.inflate(R.layout.application, null);
			holder = new AppViewHolder(search);
			holder.bubbleView = (BubbleTextView) view1;
			holder.bubbleView.applyShortcutInfo((AppInfo) items.get(row));
			holder.intent = ((AppInfo) items.get(row)).intent;
			viewCache.put(row, holder);
		}

		View view2 = view1;
		AppViewHolder holder2 = holder;
		// This runs for cached and new rows alike, so a cached view for row 3 shows whatever item
		// is now at index 3.
		holder2.bubbleView.applyShortcutInfo((AppInfo) items.get(row));
		holder2.bubbleView.setFocusable(false);
		return view2;
	}

}
