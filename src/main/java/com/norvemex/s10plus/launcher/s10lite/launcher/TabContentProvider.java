/*
 * Returns the one stored paged view for every tag, so all tabs of the host share a single content
 * view.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;
import android.widget.TabHost;

final class TabContentProvider implements TabHost.TabContentFactory {

  final EditModeTabHost host;
  final EditModePagedView pagedView;

  TabContentProvider(EditModeTabHost host, EditModePagedView pagedView) {
    super();
    this.host = host;
    this.pagedView = pagedView;
  }

  @Override
  public View createTabContent(String tag) {
    return pagedView;
  }

}
