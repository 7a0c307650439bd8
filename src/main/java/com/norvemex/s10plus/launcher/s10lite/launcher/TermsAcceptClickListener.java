/*
 * Handles acceptance on LauncherLoadingTermsView: hides that view, shows its hiddenView if one is
 * set, and stores false through LauncherSettings.setShowTerms.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

final class TermsAcceptClickListener
        implements View.OnClickListener {

    TermsAcceptClickListener(LauncherLoadingTermsView launcherLoadingTermsView) {
        super();
        this.view = launcherLoadingTermsView;
    }

    @Override
    public final void onClick(View view) {
        // This hides the stored terms view, not the clicked view passed in.
        this.view.setVisibility(View.GONE);
        if (this.view.hiddenView != null) {
            this.view.hiddenView.setVisibility(View.VISIBLE);
        }
        LauncherSettings.setShowTerms(
                this.view.getContext(), false);
    }

    private final LauncherLoadingTermsView view;
}
