/*
 * WebViewClient for BrowserActivity that decides where tapped links go. It shows the activity's
 * progress bar while a page loads and hides it when loading finishes. It then sends a screen-view
 * event named after the loaded URL.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.update.AppLog;

final class BrowserClient extends WebViewClient {

    final BrowserActivity activity;

    BrowserClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the URL was handled here; it stays true both for the
        // external-scheme case and for any other non-web scheme, which the WebView then does not
        // load.
        boolean result = true;
        AppLog.logInfo("BrowserActivity", "url:" + url);

        // Valid web URLs load in place; store, video, phone and mail links open externally
        if (URLUtil.isValidUrl(url)) {
            view.loadUrl(url);
            result = false;
        } else {
            if (url.startsWith("market:") || url.startsWith("vnd.youtube:")
                    || url.startsWith("tel:") || url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            }
        }
        return result;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        // The screen name is "(W)-" followed by the full page URL.
        AnalyticsTracker.sendScreenView(String.format("(W)-%s", url));
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

}
