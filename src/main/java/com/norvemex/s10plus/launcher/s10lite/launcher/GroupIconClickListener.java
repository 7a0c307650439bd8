/*
 * Opens a confirmation dialog when a toggleable group's visibility icon is clicked. The title and
 * message read as "hide" when the group is visible (visibleState 1) and as "show" otherwise.
 * Confirming hands the activity, icon, group and context to a GroupVisibilityConfirmListener,
 * which makes the change.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;

final class GroupIconClickListener implements View.OnClickListener {

    GroupIconClickListener(DrawerGroupsAdapter adapter, AppGroup group, ImageView iconView) {
        this.adapter = adapter;
        this.group = group;
        this.iconView = iconView;
    }

    @Override
    public final void onClick(View view) {
        // Clicks on non-toggleable groups do nothing.
        if (group.toggleable) {
            AppsDrawerGroupsActivity activity = adapter.activity;
            Context context = adapter.context;
            AppGroup group = this.group;
            ImageView icon = iconView;

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(group.visibleState == 1 ? R.string.drawer_groups_hide_title : R.string.drawer_groups_show_title);
            builder.setMessage(group.visibleState == 1 ? R.string.drawer_groups_hide_content : R.string.drawer_groups_show_content);
            builder.setPositiveButton(R.string.confirm, new GroupVisibilityConfirmListener(activity, icon, group, context));
            // A null listener makes cancel only dismiss the dialog, leaving the state unchanged.
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        }
    }

    final DrawerGroupsAdapter adapter;
    final AppGroup group;
    final ImageView iconView;
}
