/*
 * Clickable text span that opens HelpActivity from the terms view's context with
 * show_or_hide_title set to 101 and switch_webview_select set to 205. PrivacyLinkSpan does the
 * same with 206.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

final class TermsLinkSpan extends ClickableSpan {

    TermsLinkSpan(LauncherLoadingTermsView launcherLoadingTermsView) {
        super();
        this.view = launcherLoadingTermsView;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.view.getContext(), com.norvemex.s10plus.launcher.s10lite.launcher.util.HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 205);
        this.view.getContext().startActivity(intent);
    }

    private final LauncherLoadingTermsView view;
}
