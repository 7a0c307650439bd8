/*
 * Shows an app drawer page as one scrolling list grouped into headed sections. The constructor
 * builds a PinnedHeaderListView with a fast scroller that is always visible, and attaches a scroll
 * listener that receives this view. loadItems fills a new AppsListAdapter with either one named
 * section of the paged view or all apps plus the drawer folders, grouped by first letter or by
 * install age according to the drawer sort setting. jumpToSection and scrollToSection map a
 * section index to an adapter row. dispatchTouchEvent reads atTop and the shared swipe-down flag
 * to decide whether to swallow downward drags.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.list.PinnedHeaderListView;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.LabelNormalizer;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.SortKeyProvider;
import com.norvemex.s10plus.launcher.s10lite.launcher.widget.RulerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class AppsListView extends AppPage {
    /**
     * Replaced by a new instance on every loadItems call and null before the first one;
     * scrollToSection dereferences it directly, so it must not be called before a load.
     */
    AppsListAdapter adapter;
    PinnedHeaderListView listView;
    RulerView rulerView;
    /**
     * Starts true at construction and is read by dispatchTouchEvent and isListAtTop; it is
     * package-private so other classes in the package can keep it current as the list scrolls.
     */
    boolean atTop;
    private Launcher launcher;
    private DeviceProfile deviceProfile;
    /**
     * Y of the most recent ACTION_DOWN, kept so each ACTION_MOVE can be compared against it to
     * detect a downward drag.
     */
    private float downY;
    private SortKeyProvider sortKeyProvider;

    public AppsListView(Launcher launcher, AppsCustomizePagedView appsCustomizePagedView, String tabName) {
        super(launcher, appsCustomizePagedView, tabName);
        // Holds the list's hidden fast scroller object only if the reflective read below succeeds;
        // on all other API levels it stays null and is never used.
        Object fastScroller = null;
        this.launcher = launcher;
        // The ruler view belongs to the tab host; when there is no tab host, rulerView stays null.
        AppsCustomizeTabHost tabHost = ((AppsCustomizePagedView) pagedView).getTabHost();
        if (tabHost != null) {
            this.rulerView = tabHost.rulerView;
        }
        this.sortKeyProvider = this.launcher.getSortKeyProvider();
        // Empties this container so the list added below is placed in a container with no other
        // children.
        removeAllViews();
        this.deviceProfile = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
        this.listView = new PinnedHeaderListView(this.launcher);
        listView.setDivider(null);
        listView.setOnScrollListener(new AppsListScrollListener(this));
        // Assumes the list is at its top before any scroll callback has arrived, so downward drags
        // are consumed from the start.
        this.atTop = true;
        addView(listView);
        listView.setFastScrollEnabled(true);
        listView.setFastScrollAlwaysVisible(true);
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);
        // Enlarge the fast scroller's letter overlay through its hidden fields on older platforms
        if (Build.VERSION.SDK_INT <= 19 && Build.VERSION.SDK_INT > 14) {
            // Only API levels 15 to 19 take this path. The same dimension is used for the
            // overlay's size, width and height, and half of it is used for the text size.
            int overlaySize = (int) getResources().getDimension(R.dimen.fastscroll_overlay_size);
            Field fastScrollerField = null;
            try {
                // If this lookup or read fails, fastScrollerField or fastScroller stays null and
                // all the field writes below are skipped.
                fastScrollerField = AbsListView.class.getDeclaredField("mFastScroller");
                fastScrollerField.setAccessible(true);
                fastScroller = fastScrollerField.get(listView);
            } catch (NoSuchFieldException e) {
            } catch (Exception e) {
            }
            if (fastScrollerField != null && fastScroller != null) {
                try {
                    // Each hidden field is looked up on the fast scroller's declared type and set
                    // in its own try block, so a field missing on one build does not stop the
                    // others from being set.
                    Field field = fastScrollerField.getType().getDeclaredField("mOverlaySize");
                    field.setAccessible(true);
                    field.set(fastScroller, Integer.valueOf(overlaySize));
                } catch (NoSuchFieldException e) {
                } catch (Exception e) {
                }
                try {
                    Field field = fastScrollerField.getType().getDeclaredField("mOverlayWidth");
                    field.setAccessible(true);
                    field.set(fastScroller, Integer.valueOf(overlaySize));
                } catch (NoSuchFieldException e) {
                } catch (Exception e) {
                }
                try {
                    Field field = fastScrollerField.getType().getDeclaredField("mOverlayHeight");
                    field.setAccessible(true);
                    field.set(fastScroller, Integer.valueOf(overlaySize));
                } catch (NoSuchFieldException e) {
                } catch (Exception e) {
                }
                try {
                    // The overlay text size is half the overlay size, so, for example, a 96 px
                    // overlay gets 48 px text.
                    Field field = fastScrollerField.getType().getDeclaredField("mPaint");
                    field.setAccessible(true);
                    ((Paint) field.get(fastScroller)).setTextSize(overlaySize / 2);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Folders are always added first under "#". Each non-null app is then filed under the
     * uppercased first character of its sort key, which comes from the launcher's SortKeyProvider
     * if there is one and from LabelNormalizer otherwise. Apps with an empty title go under "#".
     * Apps whose title is not empty but whose key comes back empty are not added at all. For
     * example, the key "calculator" files the app under "C".
     */
    private void addAlphabeticalSections(AppsListAdapter listAdapter, ArrayList<AppInfo> apps, ArrayList<FolderInfo> folders) {
        listAdapter.addItems("#", new ArrayList<ItemInfo>(folders));
        LabelNormalizer labelNormalizer = LabelNormalizer.getInstance();
        SortKeyProvider provider = launcher.getSortKeyProvider();
        Iterator<AppInfo> iterator = apps.iterator();
        while (iterator.hasNext()) {
            AppInfo appInfo = iterator.next();
            if (appInfo != null) {
                CharSequence title = appInfo.title;
                if (TextUtils.isEmpty(title)) {
                    listAdapter.addItem("#".toUpperCase(), appInfo);
                } else {
                    String sortKey;
                    if (provider != null) {
                        sortKey = provider.getSortKey(title.toString());
                    } else {
                        sortKey = labelNormalizer.normalize(title.toString());
                    }
                    if (!TextUtils.isEmpty(sortKey)) {
                        // substring(0, 1) takes the first UTF-16 unit, so codePointAt returns that
                        // single unit's value.
                        String firstLetter = sortKey.substring(0, 1);
                        int codePoint = firstLetter.codePointAt(0);
                        // Symbols and non-breaking spaces are grouped under "#"
                        if (PackageUtils.isSymbol(firstLetter) || codePoint == 160) {
                            firstLetter = "#";
                        }
                        listAdapter.addItem(firstLetter.toUpperCase(), appInfo);
                    }
                }
            }
        }
    }

    /**
     * Folders get their own heading first, but only if there are any. Each app is then bucketed by
     * how long ago it was installed: within 86,400,000 ms (24 h) is today, within 604,800,000 ms
     * (7 days) is one week, within 2,592,000,000 ms (30 days) is one month, and anything older is
     * long ago. For example, an app installed 3 days ago gives 259,200,000 ms and lands in one
     * week. An install time in the future gives a negative difference and lands in today.
     */
    private void addInstallTimeSections(AppsListAdapter listAdapter, ArrayList<AppInfo> apps, ArrayList<FolderInfo> folders, int order) {
        Resources resources = launcher.getResources();
        if (folders.size() > 0) {
            listAdapter.addItems(resources.getString(R.string.category_installed_folder), new ArrayList<ItemInfo>(folders));
        }
        ArrayList<ItemInfo> today = new ArrayList<>();
        ArrayList<ItemInfo> oneWeek = new ArrayList<>();
        ArrayList<ItemInfo> oneMonth = new ArrayList<>();
        ArrayList<ItemInfo> longAgo = new ArrayList<>();
        Iterator<AppInfo> iterator = apps.iterator();
        while (iterator.hasNext()) {
            AppInfo appInfo = iterator.next();
            if (appInfo != null) {
                long installTime = appInfo.firstInstallTime;
                // The clock is read again for each app, and each bucket limit is inclusive.
                long now = System.currentTimeMillis();
                if (now - installTime <= 86400000L) {
                    today.add(appInfo);
                } else if (now - installTime <= 604800000L) {
                    oneWeek.add(appInfo);
                } else if (now - installTime <= 2592000000L) {
                    oneMonth.add(appInfo);
                } else {
                    longAgo.add(appInfo);
                }
            }
        }
        // Order 2 lists the oldest bucket first; any other value lists the newest first. A bucket
        // with no apps gets no header in either order.
        if (order == 2) {
            if (longAgo.size() > 0) {
                listAdapter.addItems(resources.getString(R.string.category_installed_long_ago), longAgo);
            }
            if (oneMonth.size() > 0) {
                listAdapter.addItems(resources.getString(R.string.category_installed_one_month), oneMonth);
            }
            if (oneWeek.size() > 0) {
                listAdapter.addItems(resources.getString(R.string.category_installed_one_week), oneWeek);
            }
            if (today.size() > 0) {
                listAdapter.addItems(resources.getString(R.string.category_installed_today), today);
            }
        } else {
            if (today.size() > 0) {
                listAdapter.addItems(resources.getString(R.string.category_installed_today), today);
            }
            if (oneWeek.size() > 0) {
                listAdapter.addItems(resources.getString(R.string.category_installed_one_week), oneWeek);
            }
            if (oneMonth.size() > 0) {
                listAdapter.addItems(resources.getString(R.string.category_installed_one_month), oneMonth);
            }
            if (longAgo.size() > 0) {
                listAdapter.addItems(resources.getString(R.string.category_installed_long_ago), longAgo);
            }
        }
    }

    /**
     * Copies the drawer folders out of LauncherModel.drawerFolders into a new list and sorts the
     * copy with FolderComparator, which leaves the map's own contents in place.
     */
    private ArrayList<FolderInfo> getSortedFolders() {
        ArrayList folders = new ArrayList();
        Iterator iterator = LauncherModel.drawerFolders.values().iterator();
        while (iterator.hasNext()) {
            folders.add((FolderInfo) iterator.next());
        }
        Collections.sort(folders, new FolderComparator(this));
        return folders;
    }

    /**
     * Checks only the second child of this container. A ListView counts as at its top when its
     * first visible position is 0 and its first row's top is within 2 px of the list's top
     * padding: a top of 9 with padding 8 differs by 1 and returns true. Any exception, such as a
     * list with no rows, gives false. A ScrollView counts as at its top only at scrollY 0. Fewer
     * than two children also gives false.
     */
    final boolean isScrolledToTop() {
        if (getChildCount() > 1) {
            View child = getChildAt(1);
            if (child instanceof ListView) {
                try {
                    ListView list = (ListView) child;
                    int top = list.getChildAt(0).getTop();
                    int paddingTop = list.getListPaddingTop();
                    int firstVisible = list.getFirstVisiblePosition();
                    if ((Math.abs(top - paddingTop) < 3) && (firstVisible == 0)) {
                        return true;
                    }
                } catch (Exception e) {
                }
            } else if (child instanceof ScrollView) {
                int scrollY = ((ScrollView) child).getScrollY();
                return scrollY == 0;
            }
        }
        return false;
    }

    @Override
    public final void clearItems() {
        // Turns off the list's layer or drawing caches before the rows are detached. Layer type 0
        // is LAYER_TYPE_NONE.
        if (listView.isHardwareAccelerated()) {
            if (Build.VERSION.SDK_INT >= 16) {
                listView.setLayerType(0, null);
            }
        } else {
            setChildrenDrawnWithCacheEnabled(false);
        }
        // Detaches all rows without requesting a new layout pass.
        listView.removeAllViewsInLayout();
        if (Build.VERSION.SDK_INT >= 16) {
            setLayerType(0, null);
        }
    }

    @Override
    public final void onPageShown() {
    }

    @Override
    public final void jumpToSection(int section) {
        // Jumps instantly by using the adapter currently attached to the list, rather than the
        // adapter field.
        int row = ((AppsListAdapter) listView.getAdapter()).rowForItem(section);
        listView.setSelection(row);
    }

    @Override
    public final int getPageCount() {
        return 1;
    }

    /**
     * Starts a smooth scroll to the section's row, then posts SectionScrollRunnable with that
     * section's item 500 ms later, which gives the smooth scroll time to run first.
     */
    @Override
    public final void scrollToSection(int section) {
        int row = adapter.rowForItem(section);
        listView.smoothScrollToPosition(row);
        Object item = adapter.getItemAt(section);
        postDelayed(new SectionScrollRunnable(this, item), 500L);
    }

    /**
     * Does nothing when there is no list. Otherwise it runs in this order: clear the old rows,
     * choose the source items, group them into a new adapter, rebuild its sections, attach the
     * pinned header, set the adapter, then refresh the header.
     */
    @Override
    public final void loadItems() {
        if (listView != null) {
            clearItems();
            System.gc();
            AppsCustomizePagedView customizePagedView = (AppsCustomizePagedView) pagedView;
            ArrayList<AppInfo> apps = new ArrayList<>();
            ArrayList<FolderInfo> folders = new ArrayList<>();

            // The "APPS" page shows all apps plus the sorted drawer folders. Any other name shows
            // only the items of the first section whose title matches, with no folders. A name
            // that matches no section falls back to all apps and folders.
            if (!TextUtils.equals(pageName, "APPS")) {
                boolean found = false;
                Iterator<AppSection> iterator = customizePagedView.sections.iterator();
                while (iterator.hasNext()) {
                    AppSection section = iterator.next();
                    if (TextUtils.equals(pageName, section.title)) {
                        found = true;
                        apps.addAll(section.items);
                        folders.clear();
                        break;
                    }
                }
                if (!found) {
                    apps.addAll(customizePagedView.apps);
                    folders = getSortedFolders();
                }
            } else {
                apps.addAll(customizePagedView.apps);
                folders = getSortedFolders();
            }

            adapter = new AppsListAdapter(launcher, listView);
            // Sort mode 1 groups by install time with the newest first, mode 2 groups by install
            // time with the oldest first, and any other value sorts alphabetically.
            int sortMode = LauncherSettings.getDrawerSortMode(launcher);
            int widthGap = getWidthGap();
            int heightGap = getHeightGap();
            adapter.setLayout(widthGap, heightGap, deviceProfile);
            switch (sortMode) {
                case 1:
                    addInstallTimeSections(adapter, apps, folders, 1);
                    break;
                case 2:
                    addInstallTimeSections(adapter, apps, folders, 2);
                    break;
                default:
                    addAlphabeticalSections(adapter, apps, folders);
            }
            // Runs after every item has been added and before the adapter is handed to the list,
            // so the list sees complete sections.
            adapter.rebuildSections();
            TextView headerView = (TextView) LayoutInflater.from(launcher).inflate(R.layout.pinned_header_listview_side_header, listView, false);
            listView.setPinnedHeaderView(headerView);
            headerView.setWidth(deviceProfile.sideHeaderWidthPx);
            // The header is 40 px taller than the device profile's side header height.
            headerView.setHeight(deviceProfile.sideHeaderHeightPx + 40);
            listView.setAdapter(adapter);
            listView.updatePinnedHeader();
            if (!listView.isHardwareAccelerated()) {
                listView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                setChildrenDrawnWithCacheEnabled(true);
                setChildrenDrawingCacheEnabled(true);
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // When swipe-down is enabled, a move that goes below the down point while atTop is true
        // returns true without dispatching. The list therefore never sees that drag: a down at 300
        // followed by a move to 310 gives 10 > 0 and is consumed. Upward moves, and any move when
        // the list is not at its top, pass through. Masking with 0xFF strips the pointer-index
        // bits so that only the base action is compared.
        if (PagedViewWithDraggableItems.sSwipeDownEnabled) {
            switch (event.getAction() & 0xFF) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Consume downward drags while the list sits at its top
                    if (atTop && event.getY() - downY > 0.0F) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public final boolean isListAtTop() {
        return atTop;
    }

    public final ListView getListView() {
        return listView;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setBackground(Drawable drawable) {
        // Only a NinePatchDrawable changes the list padding: the top and bottom come from the
        // drawable's padding, and the left and right are fixed at 5 and 15. The null check covers
        // calls made while the superclass constructor runs, before listView has been assigned.
        super.setBackground(drawable);
        if ((drawable instanceof NinePatchDrawable)) {
            Rect padding = new Rect();
            drawable.getPadding(padding);
            if (listView != null) {
                listView.setPadding(5, padding.top, 15, padding.bottom);
            }
        }
    }

    @Override
    @Deprecated
    public final void setBackgroundDrawable(Drawable drawable) {
        // Applies the same padding rule as setBackground, for callers that use the deprecated
        // setter.
        super.setBackgroundDrawable(drawable);
        if ((drawable instanceof NinePatchDrawable)) {
            Rect padding = new Rect();
            drawable.getPadding(padding);
            if (listView != null) {
                listView.setPadding(5, padding.top, 15, padding.bottom);
            }
        }
    }

    @Override
    protected final void setChildrenDrawingCacheEnabled(boolean enabled) {
        // Acts on the list's rows rather than on this container's children. When enabled, it
        // builds each row's cache immediately.
        int childCount = listView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = listView.getChildAt(index);
            child.setDrawingCacheEnabled(enabled);
            if (enabled) {
                child.buildDrawingCache(true);
            }
        }
    }

    @Override
    public final void setGridSize(int countX, int countY) {
        super.setGridSize(countX, countX);
    }
}
