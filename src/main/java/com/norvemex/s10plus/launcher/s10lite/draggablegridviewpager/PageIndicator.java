/*
 * Row of page markers. Each marker is dimmed when added, and only the selected page's marker is
 * highlighted. The activity adds one marker per grid page, and PageIndicatorListener forwards page
 * selections to onPageSelected, which dims the previous marker before highlighting the new one.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.norvemex.s10plus.launcher.R;

import java.util.ArrayList;

public class PageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener
{
	private ArrayList<PageIndicatorMarker> markers;
	private LayoutInflater inflater;
	/**
	 * Index of the highlighted marker, or -1 until a page is first selected.
	 */
	private int selectedIndex = -1;

	public PageIndicator(Context context)
	{
		this(context, null);
	}

	public PageIndicator(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public PageIndicator(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.markers = new ArrayList<PageIndicatorMarker>();
		this.inflater = LayoutInflater.from(context);
	}

	public final void addMarker(int position) {
		// Clamps the index into the range 0 to size so insertion stays in range; for example,
		// position 9 with 3 markers appends at index 3.
		position = Math.max(0, Math.min(position, this.markers.size()));
		// The marker is inflated without being attached, so addView below can place it at the
		// chosen index.
		PageIndicatorMarker marker = (PageIndicatorMarker) inflater.inflate(R.layout.drag_page_indicator_marker, this, false);
		marker.dim();
		markers.add(position, marker);
		addView(marker, position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// A position past the last marker is ignored, leaving the current highlight in place.
		if (position <= markers.size()-1) {
			if (selectedIndex >= 0) {
				PageIndicatorMarker currentMarker = markers.get(selectedIndex);
				if (currentMarker != null) {
					currentMarker.dim();
				}
			}
			PageIndicatorMarker currentMarker = markers.get(position);
			if (currentMarker != null) {
				currentMarker.highlight();
				selectedIndex = position;
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
