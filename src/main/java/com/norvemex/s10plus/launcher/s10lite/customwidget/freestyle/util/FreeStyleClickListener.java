/*
 * Routes a click on a free-style widget cell according to the owning grid's mode. In mode 0 it
 * opens the app picker with the settings-change action. In mode 1 it either launches the app
 * stored in the cell's tag or, for an empty cell, opens the picker with the widget-change action.
 * The clicked view's id is passed to the picker as the slot being edited.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.AppsSelectActivity;

import java.util.ArrayList;

final class FreeStyleClickListener implements View.OnClickListener {
    final FreeStyleGridView owner;

    FreeStyleClickListener(FreeStyleGridView freeStyleGridView) {
        owner = freeStyleGridView;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        switch (owner.mode) {
            case 0:
                AppsSelectActivity.startWidgetSelect(owner.context, owner.widgetId, id, "com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_SETTING_CHANGE", (ArrayList) owner.apps, owner.startType);
                break;
            case 1:
                ComponentName componentName = (ComponentName) view.getTag();
                if (componentName == null) {
                    AppsSelectActivity.startWidgetSelect(owner.context, owner.widgetId, id, "com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CHANGE", (ArrayList) owner.apps, owner.startType);
                    return;
                }
                Intent intent = new Intent();
                intent.setFlags(268435456);
                intent.setAction("android.intent.action.MAIN");
                intent.setComponent(componentName);
                // Any launch failure is swallowed, so a cell whose component cannot be started
                // simply does nothing.
                try {
                    owner.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            // Any other mode ignores the click.
            default:
                return;
        }
    }
}
