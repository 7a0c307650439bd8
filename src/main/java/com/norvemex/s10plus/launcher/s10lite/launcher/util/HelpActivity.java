/*
 * Shows one of three bundled HTML pages in a WebView, picking the file and its title from the
 * switch_webview_select extra. The activity passes itself to HelpWebViewClient, and the
 * package-private showProgress and hideProgress let code in this package switch the progress bar.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

/**
 * The help, terms of service and privacy policy pages (extra switch_webview_select 201, 205, 206),
 * shown from the app's assets; show_or_hide_title 101 shows the page's title above it.
 */
public class HelpActivity extends Activity {
    static final int PAGE_HELP = 201;
    static final int PAGE_TERMS = 205;
    static final int PAGE_PRIVACY = 206;
    static final int SHOW_TITLE = 101;

    private ProgressBar progress;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        progress = (ProgressBar) findViewById(R.id.help_progress);
        webView = (WebView) findViewById(R.id.help_webview);
        TextView title = (TextView) findViewById(R.id.help_title);
        // A missing extra, or any value other than 205 or 206, falls through to the help page.
        int page = getIntent().getIntExtra("switch_webview_select", PAGE_HELP);
        String file;
        int titleRes;
        if (page == PAGE_TERMS) {
            file = "terms.html";
            titleRes = R.string.teams_service;
        } else if (page == PAGE_PRIVACY) {
            file = "privacy.html";
            titleRes = R.string.privacy_policy;
        } else {
            file = "help.html";
            titleRes = R.string.help_title;
        }
        title.setText(titleRes);
        // The title is shown only when the extra equals 101 exactly; the default of 0 hides it.
        title.setVisibility(getIntent().getIntExtra("show_or_hide_title", 0) == SHOW_TITLE ? View.VISIBLE : View.GONE);
        webView.setWebViewClient(new HelpWebViewClient(this));
        webView.loadUrl("file:///android_asset/" + file);
    }

    void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        progress.setVisibility(View.GONE);
    }
}
