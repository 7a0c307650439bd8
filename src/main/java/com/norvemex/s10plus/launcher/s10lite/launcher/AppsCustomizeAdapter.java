/*
 * Supplies the all-apps grid with views for apps and folders. Rows come from two lists: the list
 * set by setApps comes first, and the items given to the constructor follow it, and getItemAt maps
 * a position across both. setApps can rebind the visible icons in place when the count is
 * unchanged and a partial update is pending on the AppsCustomizePagedView, and otherwise notifies
 * a full change. getView inflates new views and sizes them with a fixed height formula built from
 * the device profile and drawer settings.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import java.util.ArrayList;

public final class AppsCustomizeAdapter extends BaseAdapter {
    private DeviceProfile mDeviceProfile;
    private boolean mHasSmallHeight;
    private ArrayList<ItemInfo> mItems;
    /**
     * Filled by setApps and shown before mItems; getCount is the sum of the two sizes.
     */
    private ArrayList<ItemInfo> mFilteredItems;
    private boolean mIsCompact;
    private Launcher mLauncher;
    private AppsCustomizePagedView mCustomizeView;
    private int mCellHeight;
    private ViewGroup mParentView;
    private AppsGridView mListView = null;

    public AppsCustomizeAdapter(ArrayList<ItemInfo> items, Launcher launcher, AppsCustomizePagedView customizeView, ViewGroup parentView) {
        this.mItems = items;
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        mFilteredItems = new ArrayList<>();
        mLauncher = launcher;
        mCustomizeView = customizeView;
        mParentView = parentView;
        mIsCompact = LauncherSettings.isDrawerCompact(launcher);
        mDeviceProfile = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
        // Cell height is 1.1 times the all-apps icon size; a 100 px icon gives 110.
        mCellHeight = (int) (mDeviceProfile.allAppsIconSizePx * 1.1f);
        // When true, the icon fills the whole compact cell and getView adds no top padding.
        mHasSmallHeight = mDeviceProfile.allAppsCompact && mDeviceProfile.allAppsCellHeightPx == mDeviceProfile.allAppsIconHeightPx;
    }

    /**
     * Positions past the filtered list continue into mItems. For example, with 3 filtered and 5
     * items, position 4 returns mItems.get(1).
     */
    private ItemInfo getItemAt(int position) {
        ItemInfo item;
        if (mFilteredItems.size() > position) {
            item = mFilteredItems.get(position);
        } else {
            item = mItems.get(position - mFilteredItems.size());
        }
        return item;
    }

    public final void setListView(AppsGridView listview) {
        mListView = listview;
    }

    /**
     * A null list is ignored. With isFilter false the data is replaced but no notification is
     * sent.
     */
    public final void setApps(ArrayList<AppInfo> appInfos, boolean isFilter) {
        if (appInfos == null) {
            return;
        }

        // Must be computed before the clear below, since it needs the old size. It compares item
        // counts; any change in the number of items refreshes the whole list.
        boolean notifyEntireChange = mFilteredItems.size() != appInfos.size();
        mFilteredItems.clear();
        mFilteredItems.addAll(appInfos);

        if (!isFilter) {
            return;
        }

        // With a partial update pending, an unchanged count rebinds the children in place instead
        // of refreshing the whole list.
        if (mCustomizeView.partialUpdatePending) {
            if (notifyEntireChange) {
                notifyDataSetChanged();
            } else {
                // Same number of items: rebind the visible icons in place
                for (int i = 0; i < mFilteredItems.size(); i++) {
                    if (mListView == null) {
                        continue;
                    }

                    // Child index i equals position i only while the grid is scrolled to the top,
                    // so rebinding is skipped otherwise.
                    if (mListView.getFirstVisiblePosition() == 0) {
                        ItemInfo item = mFilteredItems.get(i);
                        View view = mListView.getChildAt(i);

                        if (view == null || !(view instanceof PagedViewIcon)) {
                            // This return leaves the method before partialUpdatePending is
                            // cleared.
                            return;
                        }

                        PagedViewIcon icon = ((PagedViewIcon) view);
                        mCustomizeView.bindIcon(icon, (AppItemInfo) item, i);
                        // When there is more than one row, the first row gets no dividers. For
                        // example, with 4 columns and 6 items, icons 0–3 have none and icons 4–5
                        // show them.
                        if (mFilteredItems.size() > mDeviceProfile.allAppsNumCols && i < mDeviceProfile.allAppsNumCols) {
                            icon.setEdgeDividers(false, false);
                            icon.setDividerVisible(false);
                        } else {
                            icon.setDividerVisible(true);
                            if (mCustomizeView.hideRightDivider) {
                                icon.setEdgeDividers(i % mDeviceProfile.allAppsNumCols == 0, i % mDeviceProfile.allAppsNumCols == 0);
                            } else {
                                // Marks the left edge on column 0 and the right edge on the last
                                // column. For example, with 4 columns, i = 3 gives (3+1) % 4 == 0.
                                icon.setEdgeDividers((i % mDeviceProfile.allAppsNumCols == 0) || ((i + 1) % mDeviceProfile.allAppsNumCols) == 0, i % mDeviceProfile.allAppsNumCols == 0);
                            }
                        }
                    }
                }
            }
            mCustomizeView.partialUpdatePending = false;
        } else {
            notifyDataSetChanged();
        }

    }

    @Override
    public final int getCount() {
        return mFilteredItems.size() + mItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return getItemAt(position).id;
    }

    @Override
    public final int getViewTypeCount() {
        // Three types: applications (itemType 0) map to 0, folders (itemType 2) to 1, and anything
        // else to 2.
        return 3;
    }

    // Item type 0 is an application, 2 a folder
    public final int getItemViewType(int position) {
        ItemInfo info = getItemAt(position);
        if (info.itemType == 0) {
            return 0;
        }
        if (info.itemType == 2) {
            return 1;
        }
        return 2;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemInfo info = getItemAt(position);
        View view = null;
        boolean setLayoutParams = false;
        int type = 0;
        if (info.itemType == 0) {
            PagedViewIcon icon;

            // Only a recycled PagedViewIcon is reused. Listeners and layout params are set only
            // when a new view is inflated.
            if (convertView == null || !(convertView instanceof PagedViewIcon)) {
                convertView = mLauncher.getLayoutInflater().inflate(R.layout.apps_customize_application, mParentView, false);
                setLayoutParams = true;
                convertView.setOnClickListener(mCustomizeView);
                // Long-press is not registered while currentGroupTag equals "NEWWIDGETS".
                if (!TextUtils.equals(mCustomizeView.currentGroupTag, "NEWWIDGETS")) {
                    convertView.setOnLongClickListener(mCustomizeView);
                }
                convertView.setOnTouchListener(mCustomizeView);
                convertView.setOnKeyListener(mCustomizeView);
            }

            icon = (PagedViewIcon) convertView;

            // AppItemInfo icons are bound by the paged view using the same first-row divider rule
            // as setApps. Other items are cast to AppInfo and applied directly.
            if (info instanceof AppItemInfo) {
                mCustomizeView.bindIcon(icon, (AppItemInfo) info, position);
                if (mFilteredItems.size() > mDeviceProfile.allAppsNumCols && position < mDeviceProfile.allAppsNumCols) {
                    icon.setDividerVisible(false);
                } else {
                    icon.setDividerVisible(true);
                }
            } else {
                icon.setDividerVisible(false);
                icon.resetIcon();
                icon.applyFromApplicationInfo((AppInfo) info, mCustomizeView);
                icon.setOnClickListener(mCustomizeView);
                icon.setOnLongClickListener(mCustomizeView);
            }
            view = convertView;
        } else if (info.itemType == 2) {
            FolderInfo folderInfo = (FolderInfo)info;
            // Folders always inflate a new FolderIcon; convertView is not reused.
            convertView = FolderIcon.inflateWithLayout(R.layout.folder_icon, mLauncher, mParentView, folderInfo);
            setLayoutParams = true;
            type = 1;
            FolderIcon fIcon = (FolderIcon) convertView;
            fIcon.setTitleVisible(LauncherSettings.isDrawerTitleVisible(mLauncher));
            fIcon.setTitleVisible(true);
            view = convertView;
            if (!TextUtils.equals(mCustomizeView.currentGroupTag, "NEWWIDGETS")) {
                fIcon.setOnLongClickListener(mCustomizeView);
            }

            fIcon.setOnTouchListener(mCustomizeView);
            fIcon.setOnKeyListener(mCustomizeView);
        }

        if (setLayoutParams) {
            // Extra height is 10, or 30 in a compact drawer, plus 50 in compact mode or 82
            // otherwise. For example, 10 + 82 with a 110 px cell gives a height of 202.
            int hight = 10;

            if (mIsCompact) {
               hight = 30;
            }
            if (Launcher.sCompactMode) {
                hight += 50;
            } else {
                hight += 82;
            }

            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    mCellHeight + hight, type);

            // Centers the icon vertically: (202 - 110) / 2 gives 46 px of top padding.
            int paddingTop = (int)Math.max(0, ((layoutParams.height - mCellHeight)/2f));

            view.setPadding(0, mHasSmallHeight ? 0 : paddingTop, 0, 0);
            view.setLayoutParams(layoutParams);

        }
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
