/*
 * A click handler that switches the given workspace into overview mode each time the view it is
 * attached to is tapped.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

    final class OverviewClickListener implements View.OnClickListener {
        final Workspace workspace;

        OverviewClickListener(Workspace workspace) {
            this.workspace = workspace;
        }

        @Override
        public final void onClick(View view) {
            workspace.enterOverviewMode();
        }
    }
