/*
 * WebView reports progress from 0 to 100, and the value goes unchanged to the activity's
 * progressBar field, so that bar must exist before loading starts.
 */
package com.belsatro.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's load progress on BrowserActivity's progress bar.
 */
final class BrowserChromeClient extends WebChromeClient {

    final BrowserActivity activity;

    BrowserChromeClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
    }
}
