/*
 * Builds three tabs that all share one EditModePagedView as content and switches that view's
 * content type when the tab changes. The tab strip starts fully transparent, and a posted runnable
 * runs after the current layout pass to finish it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.norvemex.s10plus.launcher.R;

/**
 * The edit panel of the overview: tabs for apps, widgets and wallpapers over one
 * EditModePagedView, whose content type follows the tab.
 */
public class EditModeTabHost extends TabHost implements TabHost.OnTabChangeListener {
    TabWidget tabs;
    View tabsContainer;
    View animatedContent;
    EditModePagedView pagedView;

    public EditModeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // TabHost.setup must run before addTab, since it finds the tab widget and the content
        // frame.
        setup();
        tabs = (TabWidget) findViewById(android.R.id.tabs);
        tabsContainer = findViewById(R.id.tabs_container);
        pagedView = (EditModePagedView) findViewById(R.id.edit_mode_paged_view);
        animatedContent = pagedView;
        TabContentProvider content = new TabContentProvider(this, pagedView);
        addTab(newTabSpec("APPS").setIndicator(getContext().getString(R.string.edit_tab_apps)).setContent(content));
        addTab(newTabSpec("WIDGETS").setIndicator(getContext().getString(R.string.edit_tab_widgets)).setContent(content));
        addTab(newTabSpec("WALLPAPERS").setIndicator(getContext().getString(R.string.edit_tab_wallpapers)).setContent(content));
        // Set after the tabs exist, so selecting the first tab while adding does not reach
        // setContentType.
        setOnTabChangedListener(this);
        tabsContainer.setAlpha(0f);
        post(new TabLayoutRunnable(this));
    }

    @Override
    public void onTabChanged(String tabId) {
        // Any id other than the two named, APPS included, gives applications.
        int type = "WIDGETS".equals(tabId) ? ContentType.WIDGETS
                : "WALLPAPERS".equals(tabId) ? ContentType.WALLPAPERS : ContentType.APPLICATIONS;
        pagedView.setContentType(type);
    }
}
