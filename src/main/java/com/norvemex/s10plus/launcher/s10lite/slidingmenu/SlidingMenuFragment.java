/*
 * Builds the launcher's sliding sidebar as a list whose rows are a fixed set of container views,
 * and relays lifecycle calls to them. onCreate makes the container list and captures the hosting
 * activity as context. onActivityCreated then creates the shortcut, toolbox, cleanup, battery and
 * favourite-app containers, adds them in that order and binds a MenuAdapter that places each one
 * in a row. resumeContainers, pauseContainers and onDestroy forward resume, pause and destroy to
 * the containers, and updateFrameAlpha fades the menu frame's background with the slide offset.
 * The fragment also acts as the cleanup view's ad callback.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.ad.AdManager2;
import com.norvemex.s10plus.launcher.s10lite.customwidget.AdPopupDialog;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;
import com.launcher.sidebar.widget.AdCallback;
import com.launcher.sidebar.widget.BatteryManagerView;
import com.launcher.sidebar.widget.FavoriteAppContainerView;
import com.launcher.sidebar.widget.ShortcutContainerView;
import com.launcher.sidebar.widget.ToolboxContainerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SlidingMenuFragment extends ListFragment implements AdCallback {
    /**
     * Hosting activity, captured in onCreate; the listeners, adapter and containers are all built
     * on it, and showAdDialog casts it to Activity.
     */
    Context context;
    FavoriteAppContainerView favoriteAppContainer;
    /**
     * Looked up lazily from the root view by updateFrameAlpha and kept once found.
     */
    private View menuFrame;
    private MenuAdapter adapter = null;
    private BatteryManagerView batteryView;
    /**
     * Shared with the shortcut, toolbox and favourite-app containers created in onActivityCreated.
     */
    private Handler handler = new MenuHandler(this);
    /**
     * Rows of the list in display order; null until onCreate, filled in onActivityCreated, and
     * read by position through MenuAdapter.
     */
    List<BaseContainer> containers;
    /**
     * True when the configuration was landscape at onActivityCreated; gates refreshAdapter.
     */
    private boolean landscape = false;

    public final void updateFrameAlpha(final int i) {
        if (this.menuFrame == null && this.getView() != null && this.getView().getRootView() != null) {
            this.menuFrame = this.getView().getRootView().findViewById(R.id.menu_frame);
        }
        if (this.menuFrame != null) {
            // Background fades in once the slide offset passes half of the frame width
            final int max = Math.max(0, Math.min(255, (Math.abs(i) * 255 / this.menuFrame.getWidth() - 127) * 2));
            final Drawable background = this.menuFrame.getBackground();
            if (background != null) {
                background.setAlpha(max);
            }
        }
    }

    @Override
    public final void showAdDialog(final String s, final float n) {
        AdPopupDialog.showSidebar((Activity) this.context, s, n);
    }

    @Override
    public final boolean hasSidebarAd() {
        // True when the ad manager reports an ad for the "sidebar" placement.
        return AdManager2.getInstance(this.context).hasAd("sidebar");
    }

    public final void resumeContainers() {
        if (this.containers != null) {
            for (final BaseContainer baseContainer : this.containers) {
                // When PackageUtils reports that a cleanup refresh is needed, the cleanup view is
                // refreshed instead of getting its normal resume; every other container is simply
                // resumed.
                if (baseContainer instanceof CleanupToolView && PackageUtils.needsCleanupRefresh(this.context)) {
                    ((CleanupToolView) baseContainer).refreshCleanup();
                    continue;
                }
                baseContainer.resume();
            }
        }
    }

    public final void pauseContainers() {
        if (this.containers != null) {
            final Iterator<BaseContainer> iterator = this.containers.iterator();
            while (iterator.hasNext()) {
                // Does nothing if the list has not been created yet.
                iterator.next().pause();
            }
        }
    }

    public final void refreshAdapter() {
        // Only in landscape is the adapter, created on demand, told that its data changed so the
        // container rows redraw; in portrait this does nothing.
        if (this.landscape) {
            if (this.adapter == null) {
                this.adapter = new MenuAdapter(this);
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        // Full-screen sidebar mode decides the favourite-app container's flag and which padding
        // set the cleanup and battery views get.
        final boolean equals = TextUtils.equals(LauncherSettings.getSidebarDisplayMode(this.context), "full screen");
        this.favoriteAppContainer = new FavoriteAppContainerView(this.context, this.handler, equals);
        final ShortcutContainerView shortcutContainerView = new ShortcutContainerView(this.context, this.handler);
        // The order of adding is the row order: shortcuts, toolbox, cleanup, battery, then
        // favourite apps.
        this.containers.add(shortcutContainerView);
        this.containers.add(new ToolboxContainerView(this.context, this.handler));
        final CleanupToolView cleanupToolView = new CleanupToolView(this.context);
        this.batteryView = new BatteryManagerView(this.context);
        // The cleanup view reports ads back to this fragment only when this flag is set.
        if (LauncherFlags.cleanupCallbackEnabled) {
            cleanupToolView.setAdCallback(this);
        }
        if (equals) {
            // Full screen uses the plain left and right paddings, and the other mode uses its own;
            // top and bottom are the same in both modes.
            cleanupToolView.setPadding(this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_left), this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_top), this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_right), this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_bottom));
            this.batteryView.setPadding(this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_left), this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_top), this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_right), this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_bottom));
        }
        else {
            cleanupToolView.setPadding(this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_left_not_full_screen), this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_top), this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_right_not_full_screen), this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_bottom));
            this.batteryView.setPadding(this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_left_not_full_screen), this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_top), this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_right_not_full_screen), this.getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_bottom));
        }
        this.containers.add(cleanupToolView);
        this.batteryView.setOnClickListener(new BatterySaverClickListener(this));
        this.containers.add(this.batteryView);
        this.containers.add(this.favoriteAppContainer);
        shortcutContainerView.getSwitchContainer().setOnSettingsClickListener(new SettingSwitchClickListener(this));
        this.adapter = new MenuAdapter(this);
        this.setListAdapter(this.adapter);
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; the flag is set just before
        // refreshAdapter so that the call can act on it at once.
        this.landscape = (this.context.getResources().getConfiguration().orientation == 2);
        this.refreshAdapter();
        // Rows are split by 1-pixel lines in the sidebar divider colour.
        this.getListView().setDivider(this.getResources().getDrawable(R.color.sidebar_divider));
        this.getListView().setDividerHeight(1);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Created here so that it exists before onActivityCreated adds containers to it.
        this.containers = new ArrayList<BaseContainer>();
        this.context = this.getActivity();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return (LinearLayout) layoutInflater.inflate(R.layout.list, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each container is destroyed after the fragment's own teardown; the loop is skipped when
        // the list was never created.
        if (this.containers != null) {
            final Iterator<BaseContainer> iterator = this.containers.iterator();
            while (iterator.hasNext()) {
                iterator.next().destroy();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }
}
