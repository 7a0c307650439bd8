/*
 * Tracks one bitmap-loading request: its id, source items, target size and two result listeners.
 * It also holds the icon cache that finished bitmaps may be stored in.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.Bitmap;

import java.util.ArrayList;

final class PendingCallbacks {
	int requestId;
	ArrayList<Object> items;
	ArrayList<Bitmap> bitmaps;
	int width;
	int height;
	ResultListener onLoad, onDone;
	IconCache3 iconCache;

	PendingCallbacks(int requestId, ArrayList<Object> items, int width,
			int height, ResultListener onLoad, ResultListener onDone,
			IconCache3 iconCache) {
		this.requestId = requestId;
		this.items = items;
		bitmaps = new ArrayList<Bitmap>();
		this.width = width;
		this.height = height;
		this.onLoad = onLoad;
		this.onDone = onDone;
		this.iconCache = iconCache;
	}

	/**
	 * Bitmaps pair with items by index, so items needs at least as many entries as bitmaps. With
	 * cache false the bitmaps are dropped, and in both cases the list is emptied.
	 */
	final void flush(boolean cache) {
		if (bitmaps != null) {
			if (cache) {
				for (int i = 0; i < bitmaps.size(); i++) {
					iconCache.put(items.get(i), bitmaps.get(i));
				}
			}
			bitmaps.clear();
		}
	}
}
