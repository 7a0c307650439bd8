/*
 * Fills the launcher's app drawer. setApps copies, filters and sorts the apps, builds one section
 * per shown drawer group and picks the promoted entries, then marks the data ready and invalidates
 * the pages. syncPages makes one page per tab, and syncPageItems has each page load its own items.
 * This view and the tab host keep each other in step by index: a page that stops moving selects
 * its tab, and picking a tab snaps to its page. The A-Z bar finds letters through sectionOf and
 * findLetter on the page being moved to, and a long press hands an app to the workspace's drag.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;

import com.norvemex.s10plus.launcher.s10lite.ad.AdItemProvider;
import com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager.LauncherItemOrderComparator;
import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GroupDatabase;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The drawer's pages, one per tab: "APPS" with every app and the drawer's folders, then one per
 * drawer group that is shown. Each page scrolls its items in a grid, or in the list style in
 * sections (A-Z or by install age). A tap starts the app, a long press drags it to the desktop.
 */
public class AppsCustomizePagedView extends PagedViewWithDraggableItems
        implements View.OnClickListener, View.OnKeyListener, ItemClickListener, DragObject {
    /**
     * Tag of the first page and tab; the tab host shows the localized all-apps label for it
     * instead of this text.
     */
    static final String TAB_APPS = "APPS";

    /**
     * A new list is made on each setApps call, not the one passed in, so filtering here never
     * touches the caller's list.
     */
    ArrayList<AppInfo> apps = new ArrayList<>();
    /** The shown drawer groups with their apps, in the order of the setting. */
    ArrayList<AppSection> sections = new ArrayList<>();
    /** Promoted entries (offers, when app suggestions are on) ahead of the apps of a grid page. */
    ArrayList<AppInfo> displayedApps = new ArrayList<>();
    boolean partialUpdatePending;
    boolean hideRightDivider;
    /** What the drawer shows (a DrawerMode's name); "NEWWIDGETS" items can't be dragged. */
    String currentGroupTag;
    /**
     * The view must be inflated in a Launcher activity, since the constructor casts the context to
     * one.
     */
    private final Launcher launcher;
    private AppsCustomizeTabHost tabHost;
    private PagedViewIcon pressedIcon;
    /**
     * How far a finger must move down before the swipe-to-close check in onInterceptTouchEvent
     * applies.
     */
    private final int touchSlop;
    /**
     * Y of the last ACTION_DOWN; later moves measure against it.
     */
    private float downY;
    /** The page effect of the drawer settings, read when the pages are made. */
    private String transitionEffect;

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = (Launcher) context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The drawer's order, from the sort setting: by name, newest or oldest install first (then by
     * name), or the order sorted by hand.
     */
    public static Comparator getAppComparator() {
        // Without an application context the mode falls to 0, so the drawer sorts by name.
        Context context = LauncherApplication.getAppContext();
        int mode = context == null ? 0 : LauncherSettings.getDrawerSortMode(context);
        if (mode == 3) {
            return new LauncherItemOrderComparator(context);
        }
        final Comparator byName = LauncherModel.getAppNameComparator();
        if (mode == 1 || mode == 2) {
            // A sign of -1 puts the larger install time first: in mode 1, times 100 and 200
            // compare as -1 × (-1) = 1, so the app installed at 200 comes first; mode 2 keeps the
            // ascending order, oldest first.
            final int sign = mode == 1 ? -1 : 1;
            return (a, b) -> {
                int result = sign * Long.compare(((AppInfo) a).firstInstallTime, ((AppInfo) b).firstInstallTime);
                // Apps with the same install time fall back to name order, so the order between
                // them is fixed.
                return result != 0 ? result : byName.compare(a, b);
            };
        }
        // Mode 0 and any other value not handled above sort by name.
        return byName;
    }

    AppsCustomizeTabHost getTabHost() {
        return tabHost;
    }

    void setTabHost(AppsCustomizeTabHost tabHost) {
        this.tabHost = tabHost;
    }

    /**
     * Shows the apps, without the hidden ones. A group's tab has the apps of the group; the "APPS"
     * tab leaves out those in drawer folders and those a group keeps for itself.
     */
    void setApps(ArrayList<AppInfo> allApps) {
        Context context = getContext();
        apps = new ArrayList<>(allApps);
        Launcher.filterApps(context, apps);
        Collections.sort(apps, getAppComparator());
        sections.clear();
        // The setting is a ';'-separated list read in groups of four fields: id, title, shown flag
        // and a fourth field not read here. For example "7;Games;1;x;8;Work;0;y" gives one
        // section, "Games", filled from group 7.
        String[] fields = LauncherSettings.getDrawerGroups(context).split(";");
        // The i + 3 < length test drops an incomplete group at the end of the list.
        for (int i = 0; i + 3 < fields.length; i += 4) {
            if ("1".equals(fields[i + 2])) {
                AppSection section = new AppSection(fields[i + 1]);
                ArrayList<ComponentName> groupApps = GroupDatabase.getInstance(context).getGroupApps(fields[i]);
                // Runs on the sorted list, so a section keeps the drawer order, and before the
                // drawer filters below, so a section can hold apps that the APPS page leaves out.
                for (AppInfo app : apps) {
                    if (groupApps.contains(app.componentName)) {
                        section.items.add(app);
                    }
                }
                sections.add(section);
            }
        }
        Launcher.filterDrawerApps(apps);
        Launcher.updateGroupApps(context, apps, null);
        // With suggestions off the list is empty, so a grid page shows only apps.
        displayedApps = LauncherSettings.isAppSuggestionEnabled(context)
                ? AdItemProvider.getNativeAds(context) : new ArrayList<AppInfo>();
        // Both calls come last, after apps, sections and displayedApps are set, because the pages
        // are built from them.
        setDataIsReady();
        invalidatePageData();
    }

    /**
     * One page per tab: a list in the list style, else a grid; a card of the card colour when the
     * pages show as cards.
     */
    @Override
    public void syncPages() {
        // Pages are rebuilt from scratch, so a page's scroll position does not carry over.
        removeAllViews();
        // Only the exact value "List" picks list pages; any other value gives grids.
        boolean list = "List".equals(LauncherSettings.getDrawerSlideOrientation(getContext()));
        boolean cards = LauncherSettings.isDrawerPagesAsCards(getContext());
        // Read here, so screenScrolled keeps using this effect until the next sync, even if the
        // setting changes in between.
        transitionEffect = LauncherSettings.getDrawerTransitionEffect(getContext());
        // Page i and tab i share the index i, and onPageEndMoving and onTabChanged rely on that.
        ArrayList<String> names = new ArrayList<>();
        names.add(TAB_APPS);
        for (AppSection section : sections) {
            names.add(section.title);
        }
        for (String name : names) {
            AppPage page = list ? new AppsListView(launcher, this, name) : new AppGridPage(launcher, this, name);
            if (cards) {
                GradientDrawable card = new GradientDrawable();
                card.setColor(LauncherSettings.getDrawerCardColor(getContext()));
                // 8 dp turned into pixels: at density 2.0 the corners are 16 px.
                card.setCornerRadius(8 * getResources().getDisplayMetrics().density);
                page.setBackground(card);
            }
            addView(page, new PageLayoutParams(PageLayoutParams.MATCH_PARENT, PageLayoutParams.MATCH_PARENT));
        }
        // The tab host calls setTabHost from its onFinishInflate, so a sync that comes earlier
        // skips the tabs.
        if (tabHost != null) {
            tabHost.setTabs(names);
        }
    }

    /**
     * The page effect: "Cube" turns each page about its edge shared with the next; "Stack" keeps a
     * page that is left behind in place, shrinking and fading, while the next one slides over it.
     */
    @Override
    protected void screenScrolled(int screenCenter) {
        // Kept at least 1 so the division below is safe before the first layout, when the width is
        // 0.
        int width = Math.max(1, getWidth());
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            // The page's offset from the screen centre in page widths, clamped to -1..1. With
            // width 1000 and screenCenter 1750, page 1 (centre 1500) gets 0.25 and page 2 (centre
            // 2500) gets -0.75; a positive value means the page lies to the left of the view.
            float progress = Math.max(-1f, Math.min(1f, (screenCenter - i * width - width / 2f) / width));
            boolean stacked = "Stack".equals(transitionEffect) && progress > 0;
            // A page to the right pivots on its left edge and a page to the left on its right
            // edge, so both turn about the edge they share.
            page.setPivotX(progress < 0 ? 0 : width);
            page.setPivotY(page.getHeight() / 2f);
            // Progress 0.25 turns the page by -22.5 degrees; at ±1 a page is edge-on at 90
            // degrees. For any other effect the angle is reset to 0.
            page.setRotationY("Cube".equals(transitionEffect) ? -90f * progress : 0f);
            // Moving the page by progress × width cancels the scroll, so it stays in place: 0.25 ×
            // 1000 gives 250 px.
            page.setTranslationX(stacked ? progress * width : 0f);
            // At progress 0.25 the scale is 0.9375 and the alpha 0.75; at 1 they are 0.75 and 0.
            // Every other case resets scale, translation and alpha to identity.
            page.setScaleX(stacked ? 1f - progress / 4 : 1f);
            // Must follow setScaleX, since the Y scale copies the value just set.
            page.setScaleY(page.getScaleX());
            page.setAlpha(stacked ? 1f - progress : 1f);
        }
    }

    /**
     * Every child is an AppPage, since syncPages adds only those.
     */
    @Override
    public void syncPageItems(int page, boolean immediate) {
        ((AppPage) getPageAt(page)).loadItems();
    }

    @Override
    protected void onPageEndMoving() {
        // Mirrors the settled page to its tab. onTabChanged snaps only when the tab differs from
        // the page being moved to, so this does not scroll again.
        super.onPageEndMoving();
        if (getChildCount() > 0) {
            if (tabHost != null) {
                tabHost.setCurrentTab(mCurrentPage);
            }
            ((AppPage) getPageAt(mCurrentPage)).onPageShown();
        }
    }

    /** The section an item falls under in the A-Z order: the first letter of its sort key, or "#". */
    String sectionOf(ItemInfo item) {
        // Items that are not apps, such as folders, and untitled items go under "#".
        if (!(item instanceof AppInfo) || TextUtils.isEmpty(item.title)) {
            return "#";
        }
        // The letter comes from the launcher's sort key, not from the raw title.
        String key = launcher.getSortKeyProvider().getSortKey(item.title.toString());
        // An empty key, a first character that is a symbol, or a no-break space (char 160) all go
        // under "#".
        if (key.isEmpty() || PackageUtils.isSymbol(key.substring(0, 1)) || key.charAt(0) == 160) {
            return "#";
        }
        // Upper-cased, so "a" and "A" fall under the same letter.
        return key.substring(0, 1).toUpperCase();
    }

    /** The place of the first item of the current page under the letter, -1 when there is none. */
    private int findLetter(AppPage page, String letter) {
        // Each row of a list page is a list of items. The item index is the total size of the rows
        // before the letter's row: with rows of 3 and 5 items and the letter at row 2, the result
        // is 8.
        if (page instanceof AppsListView) {
            AppsListAdapter adapter = ((AppsListView) page).adapter;
            int row = adapter == null ? -1 : adapter.getPositionForSectionName(letter);
            int item = 0;
            for (int i = 0; i < row; i++) {
                item += ((List<?>) adapter.getItem(i)).size();
            }
            // When no row has the letter the loop does not run and the result is -1; a missing
            // adapter also gives -1.
            return row < 0 ? -1 : item;
        }
        if (page instanceof AppGridPage) {
            Adapter adapter = ((AppGridPage) page).gridView.getAdapter();
            // A linear scan that returns the first match in adapter order. That match is the start
            // of the letter only when the page is sorted by name.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (letter.equals(sectionOf((ItemInfo) adapter.getItem(i)))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Shows the first item under the letter at once (the A-Z bar under a finger). */
    public void jumpToLetter(String letter) {
        // Uses the page being moved to, so a letter picked in the middle of a swipe acts on the
        // page that is coming.
        AppPage page = (AppPage) getPageAt(getNextPage());
        int item = page == null ? -1 : findLetter(page, letter);
        if (item >= 0) {
            if (page instanceof AppsListView) {
                page.jumpToSection(item);
            } else {
                page.setCurrentItem(item);
            }
        }
    }

    /** Scrolls to the first item under the letter and highlights it. */
    public void scrollToLetter(String letter) {
        AppPage page = (AppPage) getPageAt(getNextPage());
        int item = page == null ? -1 : findLetter(page, letter);
        if (item >= 0) {
            if (page instanceof AppsListView) {
                page.scrollToSection(item);
            } else {
                page.scrollToItem(item);
            }
        }
    }

    void bindIcon(PagedViewIcon icon, AppItemInfo info, int position) {
        // Links the item both ways: the info records its view and the view is filled from the
        // info.
        info.setIconView(icon);
        icon.applyItemInfo(info, this);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Tested before AppInfo, since these entries also count as AppInfo (see beginDragging); in
        // the other order a promoted entry would start its intent instead of opening the market
        // page. Other tags are ignored.
        if (tag instanceof AppItemInfo) {
            PackageUtils.openMarket(launcher, ((AppItemInfo) tag).packageName);
        } else if (tag instanceof AppInfo) {
            launcher.startActivitySafely(((AppInfo) tag).intent);
        }
    }

    /** Keys are left to the icon that has the focus. */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false lets the event go on to the default key handling.
        return false;
    }

    @Override
    public void iconPressed(PagedViewIcon icon) {
        // Keeps at most one pressed icon: the previous one is reset only when a different icon is
        // pressed.
        if (pressedIcon != null && pressedIcon != icon) {
            pressedIcon.resetDrawableState();
        }
        pressedIcon = icon;
    }

    /** An app is dragged onto the desktop, which shows in place of the drawer. */
    @Override
    protected boolean beginDragging(View v) {
        // Only real apps are dragged; promoted entries and other tags are refused. The base call
        // comes last, so it never starts for a refused view.
        if (!(v.getTag() instanceof AppInfo) || v.getTag() instanceof AppItemInfo || !super.beginDragging(v)) {
            return false;
        }
        launcher.workspace.onDragStartedWithItem(v);
        launcher.workspace.beginDragShared(v, this);
        // Posted so the switch runs after this event is handled; a failed drop posts the same
        // runnable with false.
        post(new ApplyVisibilityRunnable(launcher, true));
        return true;
    }

    @Override
    public boolean supportsFlingToDelete() {
        return false;
    }

    @Override
    public void onFlingToDeleteCompleted() {
    }

    /** An app that found no place comes back to the drawer. */
    @Override
    public void onDropCompleted(View target, DragObject2 d, boolean isFlingToDelete, boolean success) {
        // On success nothing changes, and the drawer stays as the start of the drag left it.
        if (!success) {
            post(new ApplyVisibilityRunnable(launcher, false));
        }
    }

    /** A downward swipe on a page scrolled to its top closes the drawer. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The base paging logic gets the gesture first.
        if (super.onInterceptTouchEvent(ev)) {
            return true;
        }
        if (sSwipeDownEnabled && getChildCount() > 0) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop) {
                View page = getPageAt(mCurrentPage);
                // A grid page must be intercepting its scroll, and a list page must be at the top
                // of its list.
                if ((page instanceof AppGridPage && ((AppGridPage) page).isInterceptingScroll())
                        || (page instanceof AppsListView && ((AppsListView) page).isListAtTop())) {
                    launcher.showWorkspace(true, null);
                    // Returning true takes the rest of the gesture away from the page's children.
                    return true;
                }
            }
        }
        return false;
    }
}
