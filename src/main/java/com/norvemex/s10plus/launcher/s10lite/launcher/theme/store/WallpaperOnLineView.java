/*
 * Shows online wallpapers in a grid backed by WallpaperGridAdapter over a list parsed from the
 * store's cached online JSON. onInit finds the grid and makes this view its click listener. onShow
 * builds the list and the adapter only while flag is set, and reload refills the same list and
 * notifies the adapter. onHide clears flag and empties both the list and the adapter. A tap opens
 * WallpaperViewPagerActivity with the tapped view's tag.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download.LocalWallpaperStore;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model.WallpaperItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WallpaperOnLineView extends TabView implements AdapterView.OnItemClickListener {

    private Context context;
    private GridView gridView;
    private WallpaperGridAdapter adapter;
    private List<WallpaperItem> list;
    /**
     * True until onShow first builds the adapter; onHide also sets it false.
     */
    private boolean flag = true;

    public WallpaperOnLineView(Context context) {
        super(context);
        this.context = context;
        inflateView();

    }

    public WallpaperOnLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateView();

    }

    public WallpaperOnLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateView();
    }

    private void inflateView() {
        LayoutInflater.from(context).inflate(R.layout.play_wallpaper_online_view, this, true);
    }

    /**
     * Leaves list empty when the cache is missing or empty. Otherwise it is refilled in place from
     * parseWallpapers, so an adapter built on it sees the new items.
     */
    private void loadWallpapers() {
        if (this.list != null)
            this.list.clear();
        else
            this.list = new ArrayList<WallpaperItem>();

        String jsonPath = LocalWallpaperStore.readOnlineCache(context);
        if (jsonPath != null && jsonPath.length() != 0)
            this.list.addAll(LocalWallpaperStore.parseWallpapers(jsonPath));
    }

    @Override
    public final void onShow() {
        super.onShow();
        if (flag) {
            loadWallpapers();
            // The previous adapter, if any, is emptied before a new one replaces it on the grid.
            if (adapter != null)
                adapter.clear();

            adapter = new WallpaperGridAdapter(context, list);
            gridView.setAdapter(adapter);
            flag = false;
        }
    }

    @Override
    public final void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        gridView = (GridView) findViewById(R.id.photo_grid);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public final void reload(boolean isDownloadOperate) {
        // Before onShow has created the adapter, only the list is refilled here.
        loadWallpapers();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public final void onHide() {
        super.onHide();
        this.flag = false;
        this.list.clear();
        adapter.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.getContext(), WallpaperViewPagerActivity.class);
        // The tag goes out as a Serializable under wallpaper_data, which
        // WallpaperViewPagerActivity reads back as a WallpaperItem. Request code 1 routes the
        // result to the tab activity, which forwards it to both tabs.
        intent.putExtra("wallpaper_data", (Serializable) view.getTag());
        ((Activity) this.getContext()).startActivityForResult(intent, 1);
    }
}
