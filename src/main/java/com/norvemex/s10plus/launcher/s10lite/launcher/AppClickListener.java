/*
 * Handles a tap on a search result's icon. When the search view's context is a Launcher, it asks
 * the launcher to locate the app and hides the keyboard, then closes the search.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

final class AppClickListener implements View.OnClickListener {

    AppClickListener(SearchResultsAdapter adapter, AppInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        SearchResultsAdapter adapter = this.adapter;
        AppInfo info = this.info;
        StringBuilder builder = new StringBuilder();
        builder.append("location app -- ").append(info.toString());

        // Outside a Launcher context nothing is located and the keyboard stays open, but the
        // search below still closes.
        if (adapter.view.getContext() instanceof Launcher) {
            ((Launcher) adapter.view.getContext()).locateApp(info);
            adapter.view.hideKeyboard();
        }

        AppsSearchView.closeSearch(adapter.view);

    }

    final SearchResultsAdapter adapter;
    final AppInfo info;

}
