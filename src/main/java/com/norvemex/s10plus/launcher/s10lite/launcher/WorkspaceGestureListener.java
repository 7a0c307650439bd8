/*
 * Gesture listener that acts on a double tap only when the workspace's mTabEmptySpace flag is set.
 * If the static mDoubleTapGestureOn switch is on, it runs gesture action 7; otherwise it opens the
 * settings section named gueture. It always returns the superclass result, which is false for
 * SimpleOnGestureListener.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherActions;

final class WorkspaceGestureListener extends GestureDetector.SimpleOnGestureListener {
    final Workspace workspace;

    WorkspaceGestureListener(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent ev) {
        if (workspace.mTabEmptySpace) {
            if (Workspace.mDoubleTapGestureOn) {
                LauncherActions.runGestureAction(7, workspace.mLauncher);
            } else {
                SettingsActivity.openSection(workspace.mLauncher, "gueture");
            }
        }
        return super.onDoubleTap(ev);
    }
}
