/*
 * Receives the frame, contact, free style and clock widget broadcasts and adds the paged view's
 * pending lastWidgetItem to the screen. The three id-bearing actions must carry the last added
 * widget id; the clock action must carry the drop flag extra. Every branch also needs
 * lastWidgetItem set. A drop uses the workspace's target cell, otherwise null is passed. The item
 * is then cleared and the addition is logged.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.customwidget.contact.ContactWidget;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleStore;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.RahmenWidget;

final class WidgetAddReceiver extends BroadcastReceiver {

  final EditModePagedView pagedView;

  WidgetAddReceiver(EditModePagedView pagedView) {
    this.pagedView = pagedView;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent != null) {
      boolean isDropWidget;
      String action = intent.getAction();
      int widgetId;
      if (TextUtils.equals(action, RahmenWidget.ACTION_SELECT_RAHMEN)) {
        widgetId =
            intent.getIntExtra(RahmenWidget.EXTRA_WIDGET_ID, RahmenWidget.NO_WIDGET_ID);
        isDropWidget = intent.getBooleanExtra(RahmenWidget.EXTRA_IS_DROP_WIDGET, false);
        // The stored id is narrowed to int for the comparison. A broadcast for any other id is
        // ignored, and lastWidgetItem is kept.
        if (widgetId == (int) LauncherAppState.getInstance().getLastAddedWidgetId()
            && this.pagedView.lastWidgetItem != null) {
          int[] targetCell = null;
          // Only a drop passes the workspace's current mTargetCell; otherwise the cell stays null.
          if (isDropWidget) {
            targetCell = this.pagedView.launcher.workspace.mTargetCell;
          }
          // Photo selection for the frame widget opens only when adding succeeded.
          if (this.pagedView.addWidgetToScreen(this.pagedView.lastWidgetItem.customWidget,
              this.pagedView.lastWidgetItem, targetCell)) {
            RahmenWidget.startPhotoSelect(this.pagedView.launcher, widgetId);
          }
          // The item is cleared whether or not adding succeeded, so one pending item is consumed
          // by at most one broadcast.
          this.pagedView.lastWidgetItem = null;
          Analytics.logEvent(this.pagedView.launcher, "Widget", "Add frame widget");
        }
      } else if (TextUtils.equals(action, ContactWidget.actionSelectContact)) {
        widgetId = intent.getIntExtra(ContactWidget.extraWidgetId,
            ContactWidget.invalidWidgetId);
        isDropWidget = intent.getBooleanExtra(ContactWidget.extraIsDropWidget, false);
        if (widgetId == (int) LauncherAppState.getInstance().getLastAddedWidgetId()
            && this.pagedView.lastWidgetItem != null) {
          int[] targetCell = null;
          if (isDropWidget) {
            targetCell = this.pagedView.launcher.workspace.mTargetCell;
          }
          // Unlike the frame branch, this branch ignores the result of adding.
          this.pagedView.addWidgetToScreen(this.pagedView.lastWidgetItem.customWidget,
              this.pagedView.lastWidgetItem, targetCell);
          this.pagedView.lastWidgetItem = null;
          Analytics.logEvent(this.pagedView.launcher, "Widget", "Add contact widget");
        }
      } else if (TextUtils.equals(action,
          "com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CREATE")) {
        // Free style reads the plain appWidgetId extra and uses -1 when it is absent.
        widgetId = intent.getIntExtra("appWidgetId", -1);
        isDropWidget = intent.getBooleanExtra(FreeStyleStore.EXTRA_IS_DROP_WIDGET, false);
        if (widgetId == (int) LauncherAppState.getInstance().getLastAddedWidgetId()
            && this.pagedView.lastWidgetItem != null) {
          int[] targetCell = null;
          if (isDropWidget) {
            targetCell = this.pagedView.launcher.workspace.mTargetCell;
          }
          this.pagedView.addWidgetToScreen(this.pagedView.lastWidgetItem.customWidget,
              this.pagedView.lastWidgetItem, targetCell);
          this.pagedView.lastWidgetItem = null;
          Analytics.logEvent(this.pagedView.launcher, "Widget", "Add free style widget");
        }
      } else if (TextUtils.equals(action, "action_clock_view_update")) {
        isDropWidget = intent.getBooleanExtra("extra_is_drop_widget", false);
        // The clock action carries no widget id; only the picker opened for a new clock (type 101)
        // sends the drop flag, so a theme change of a clock on the desktop adds none.
        if (this.pagedView.lastWidgetItem != null && intent.hasExtra("extra_is_drop_widget")) {
          int[] targetCell = null;
          if (isDropWidget) {
            targetCell = this.pagedView.launcher.workspace.mTargetCell;
          }
          this.pagedView.addWidgetToScreen(this.pagedView.lastWidgetItem.customWidget,
              this.pagedView.lastWidgetItem, targetCell);
          this.pagedView.lastWidgetItem = null;
          Analytics.logEvent(this.pagedView.launcher, "Widget", "Add kk clock widget");
        }
      }
    }
  }

}
