/*
 * Pager adapter over a fixed list of page views, where each page's key object is the view itself.
 * instantiateItem adds the view to the pager and returns it, isViewFromObject compares by
 * identity, and destroyItem removes the view. No state is saved or restored.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewListPagerAdapter extends PagerAdapter
{

	public ViewListPagerAdapter(ArrayList<View> pageViews)
	{
		// Keeps the caller's list itself, replacing the empty list from the field initializer,
		// which runs before this body.
		pages = pageViews;
	}

	@Override
	public final void destroyItem(ViewGroup view, int i, Object obj)
	{
		((ViewPager)view).removeView((View)pages.get(i));
	}

	@Override
	public final int getCount()
	{
		return pages.size();
	}

	@Override
	public final Object instantiateItem(View view, int i)
	{
		((ViewPager)view).addView((View)pages.get(i));
		return pages.get(i);
	}

	@Override
	public final boolean isViewFromObject(View view1, Object obj)
	{
		// The identity check works because instantiateItem returns the page view as its key.
		return view1 == obj;
	}

	@Override
	public final void restoreState(Parcelable parcelable, ClassLoader classloader)
	{
	}

	@Override
	public final Parcelable saveState()
	{
		return null;
	}

	@Override
	public final void startUpdate(View view)
	{
	}

	List<View> pages = new ArrayList<>();
}
