/*
 * Drives HelpActivity's progress indicator from WebView page events, and retries a failed load
 * once with a different cache mode.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient {
    final HelpActivity activity;

    HelpWebViewClient(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        activity.hideProgress();
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (webView.getSettings().getCacheMode() == -1) {
            activity.showProgress();
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description,
                                       String failingUrl) {
        // The retry happens only while the mode is still -1. After it is set to 1, the reloaded
        // page shows no progress on start, and a second error does not reload again.
        if (webView.getSettings().getCacheMode() == -1) {
            webView.getSettings().setCacheMode(1);
            webView.loadUrl(failingUrl);
        }
        activity.hideProgress();
    }
}
