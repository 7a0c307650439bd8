/*
 * Launches the tapped result's package through PackageUtils using the search view's context, then
 * closes the search.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

final class PackageOpenClickListener implements View.OnClickListener {

    PackageOpenClickListener(SearchResultsAdapter adapter, AppInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        PackageUtils.launchPackage(adapter.view.context, info.componentName.getPackageName());
        AppsSearchView.closeSearch(adapter.view);
    }

    final SearchResultsAdapter adapter;
    final AppInfo info;
}
