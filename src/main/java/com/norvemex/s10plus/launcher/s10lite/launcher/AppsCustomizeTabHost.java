/*
 * Holds the drawer's tab strip and A-Z ruler and links them to the paged view in its own layout.
 * onFinishInflate wires the references both ways, so setTabs, which the paged view's syncPages
 * calls, only runs once inflation is done. Tab i stands for page i: a tab change snaps the pages,
 * and the pages set the tab when they stop.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.widget.RulerView;

import java.util.List;

/**
 * The drawer: a tab for each of its pages over the pages themselves, and the A-Z bar. Picking a
 * tab shows its page; moving to a page picks its tab.
 */
public class AppsCustomizeTabHost extends TabHost implements TabHost.OnTabChangeListener, TabHost.TabContentFactory {
    RulerView rulerView;
    private AppsCustomizePagedView pagedView;

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // TabHost needs setup() before any tab is added when it is not inside a TabActivity.
        setup();
        pagedView = (AppsCustomizePagedView) findViewById(R.id.apps_customize_pane_content);
        // Lets the paged view's syncPages build the tabs here.
        pagedView.setTabHost(this);
        rulerView = (RulerView) findViewById(R.id.apps_customize_ruler);
        rulerView.setPagedView(pagedView);
    }

    /** One tab per page; the tabs show only when there is more than the "APPS" page. */
    void setTabs(List<String> names) {
        // Detached while the tabs are cleared and re-added, so the changes don't snap the pages;
        // it is attached again at the end.
        setOnTabChangedListener(null);
        clearAllTabs();
        for (String name : names) {
            // The tag stays the page name; only "APPS" shows a localized label, and group tabs
            // show their titles.
            CharSequence label = AppsCustomizePagedView.TAB_APPS.equals(name)
                    ? getContext().getString(R.string.all_apps_button_label) : name;
            addTab(newTabSpec(name).setIndicator(label).setContent(this));
        }
        getTabWidget().setVisibility(names.size() > 1 ? View.VISIBLE : View.GONE);
        setOnTabChangedListener(this);
    }

    /** The pages lie beside the tabs' content, which is empty. */
    @Override
    public View createTabContent(String tag) {
        // Each tab gets an empty view, since the pages are a separate view.
        return new View(getContext());
    }

    @Override
    public void onTabChanged(String tabId) {
        // Snaps only when the tab differs from the page being moved to, which stops a loop with
        // onPageEndMoving.
        if (getCurrentTab() != pagedView.getNextPage()) {
            pagedView.snapToPage(getCurrentTab());
        }
    }
}
