/*
 * Hosts a WebView that loads the address passed in the intent extra
 * "com.belsatro.ui.BrowserActivity.URL", or a fixed default address when that extra is blank.
 * onCreate first sets up the progress bar, the close button and the WebView settings. It then
 * attaches the chrome and view clients, each given this activity, and only then starts the load.
 * The Back key steps back through the WebView history, and it leaves the activity only when there
 * is no earlier page.
 */
package com.belsatro.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.belsatro.AdActivityBase;
import com.belsatro.R;
import com.belsatro.update.StringUtils;

/**
 * custom in-app browser
 *
 */
public class BrowserActivity extends AdActivityBase {
    private WebView webView;
    /**
     * Package-private, unlike the other views, so other classes in this package can reach it; it
     * starts invisible.
     */
    ProgressBar progressBar;
    private ImageButton closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
		progressBar = (ProgressBar) findViewById(R.id.pbWebpage);
        progressBar.setVisibility(View.INVISIBLE);
        closeButton = (ImageButton) findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new BrowserCloseListener(this));

        webView = (WebView) findViewById(R.id.wvBrowser);

		// enable HTML5 Feature support
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // setDisplayZoomControls exists only from API 11, so the guard keeps older devices away
        // from it; pinch zoom stays on while the on-screen zoom buttons are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

		webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setWebViewClient(new BrowserClient(this));

        // getExtras returns null when the intent carries no extras, so this activity must be
        // started with at least one extra or the getString call below throws.
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("com.belsatro.ui.BrowserActivity.URL");
		// isNotEmpty also rejects whitespace-only text, so a value of "  " falls through to the
		// default address.
		if (StringUtils.isNotEmpty(url)) {
			webView.loadUrl(url);
		}
		else {
			webView.loadUrl("http://m.google.com");
		}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            // Returning true consumes the key, so the activity stays open.
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

}
