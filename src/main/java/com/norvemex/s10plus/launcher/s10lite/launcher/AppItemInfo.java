/*
 * Launcher app entry that extends AppInfo with label, package, class, subtitle, tag, count and
 * selection fields, and receives icon bitmaps as an IconBitmapTarget. setIconView records the
 * PagedViewIcon that shows this entry, and setIconBitmap stores each new bitmap and re-applies the
 * entry to that icon if it is still alive. The icon is held only through a WeakReference, so this
 * entry never keeps it from being collected.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.Bitmap;

import com.bitmapload.callback.IconBitmapTarget;

import java.lang.ref.WeakReference;

public final class AppItemInfo extends AppInfo implements IconBitmapTarget {

    public String className;
    public String label;
    public String packageName;
	public boolean selected;
	public String subtitle;
	private WeakReference<PagedViewIcon> iconView;
    public String tag;
    public int count;

    public AppItemInfo() {
    	subtitle = "";
    	selected = false;
    	tag = "";
        // Only the no-argument constructor forces itemType to 0; the copying constructor keeps
        // whatever AppInfo copied.
        itemType = 0;
    }

    public AppItemInfo(AppInfo appinfo) {
    	super(appinfo);
    	subtitle = "";
    	selected = false;
    	tag = "";
    }

    @Override
    public final void setIconBitmap(Bitmap bitmap) {
        iconBitmap = bitmap;
        // The check covers both states where no refresh is possible: no view was ever set, or the
        // weak reference was cleared.
        if (iconView != null && iconView.get() != null) {
            ((PagedViewIcon) iconView.get()).applyItemInfo(this, null);
        }
    }

    public final void setIconView(PagedViewIcon pagedviewicon) {
        if (pagedviewicon != null) {
            iconView = new WeakReference(pagedviewicon);
        } else if (iconView != null) {
            // A null argument clears the old reference instead of dropping it, so a pending bitmap
            // can no longer reach that view.
            iconView.clear();
        }
    }
}
