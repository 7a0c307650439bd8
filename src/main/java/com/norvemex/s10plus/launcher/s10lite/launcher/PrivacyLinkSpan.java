/*
 * Clickable text span that opens HelpActivity with two integer extras. It matches TermsLinkSpan
 * except that switch_webview_select is 206 instead of 205.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

final class PrivacyLinkSpan extends ClickableSpan {

    PrivacyLinkSpan(LauncherLoadingTermsView launcherLoadingTermsView) {
        super();
        this.view = launcherLoadingTermsView;
    }

    @Override
    public final void onClick(View view) {
        // The context comes from the stored terms view, not from the clicked view passed in.
        Intent intent = new Intent(this.view.getContext(), com.norvemex.s10plus.launcher.s10lite.launcher.util.HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 206);
        this.view.getContext().startActivity(intent);
    }

    private final LauncherLoadingTermsView view;
}
