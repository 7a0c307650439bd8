/*
 * Applies a confirmed visibility change: it flips the group's visibleState between 1 and 0,
 * updates the icon, and has the activity save all groups.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

final class GroupVisibilityConfirmListener implements DialogInterface.OnClickListener {

    GroupVisibilityConfirmListener(AppsDrawerGroupsActivity activity, ImageView iconView, AppGroup group, Context context) {
        this.activity = activity;
        this.iconView = iconView;
        this.group = group;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Reads the state before the flip: a group at 1 leaves the icon unselected and becomes 0.
        iconView.setSelected(group.visibleState != 1);
        group.visibleState = group.visibleState == 1 ? 0 : 1;
        activity.saveGroups(context);
    }

    final AppsDrawerGroupsActivity activity;
    final ImageView iconView;
    final AppGroup group;
    final Context context;
}
