/*
 * Checks BrowserActivity, the in-app web view that other screens open with a URL extra: what it
 * loads, how its progress bar follows page events, how the back key and close button work, and
 * which links stay inside it. The tests call the WebViewClient and WebChromeClient callbacks by
 * hand through Robolectric shadows, since no real page loads.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belsatro.AppTestBase;
import com.belsatro.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowserTest extends AppTestBase {

    /**
     * Builds the same explicit intent other screens send, with the page under the URL extra key.
     */
    private BrowserActivity open(String url) {
        return start(BrowserActivity.class, new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("com.belsatro.ui.BrowserActivity.URL", url));
    }

    private static WebView web(BrowserActivity activity) {
        return (WebView) activity.findViewById(R.id.wvBrowser);
    }

    @Test
    public void loadsTheUrlShowsProgressAndCloses() {
        DashboardActivity dashboard = launch();
        dashboard.findViewById(R.id.btnMoreBlog).performClick();
        BrowserActivity browser = next(dashboard, BrowserActivity.class);
        WebView web = web(browser);
        assertEquals("http://us.battle.net/heroes/en/blog/", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The bar shows from page start to page finish, and chrome progress callbacks set its
        // value.
        client.onPageStarted(web, "http://us.battle.net/heroes/en/blog/", null);
        assertEquals(View.VISIBLE, browser.progressBar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, browser.progressBar.getProgress());
        client.onPageFinished(web, "http://us.battle.net/heroes/en/blog/");
        assertEquals(View.GONE, browser.progressBar.getVisibility());
        // The finished page is also reported to analytics: the latest hit's &cd value is the URL
        // prefixed with "(W)-".
        java.util.List<java.util.Map<String, String>> hits = com.google.android.gms.analytics.GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).hits;
        assertEquals("(W)-http://us.battle.net/heroes/en/blog/", hits.get(hits.size() - 1).get("&cd"));
        browser.findViewById(R.id.btnClose).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void blankUrlLoadsTheDefaultPage() {
        // A URL of only whitespace counts as blank and falls back to the default page.
        assertEquals("http://m.google.com", shadowOf(web(open(" "))).getLastLoadedUrl());
    }

    @Test
    public void backWalksThePageHistoryThenLeaves() {
        BrowserActivity browser = open("http://us.battle.net/heroes/en/blog/");
        WebView web = web(browser);
        // two pages visited
        shadowOf(web).pushEntryToHistory("http://us.battle.net/heroes/en/blog/");
        shadowOf(web).pushEntryToHistory("http://us.battle.net/heroes/en/blog/20151203/patch-notes");
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Both down and up are sent, as a real key press would be.
        browser.dispatchKeyEvent(down);
        browser.dispatchKeyEvent(up);
        // With history behind it, one back press goes back a page instead of closing the screen.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(web.canGoBack());
        assertFalse(browser.isFinishing());
        // With no history left, the next back press finishes the screen.
        browser.dispatchKeyEvent(down);
        browser.dispatchKeyEvent(up);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void webLinksLoadInPlaceAppLinksOpenOutsideOthersAreDropped() {
        BrowserActivity browser = open("http://us.battle.net/heroes/en/blog/");
        WebView web = web(browser);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An http link returns false and becomes the web view's loaded URL.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://us.battle.net/heroes/en/"));
        assertEquals("http://us.battle.net/heroes/en/", shadowOf(web).getLastLoadedUrl());
        // Each of these schemes returns true and starts an ACTION_VIEW intent carrying the link
        // unchanged.
        for (String link : new String[] {"market://details?id=com.belsatro", "tel:5551234", "mailto:a@example.com", "vnd.youtube:abc"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, link));
            Intent outside = shadowOf(browser).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, outside.getAction());
            assertEquals(link, outside.getDataString());
        }
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://scan/#Intent;end"));
        assertNull(shadowOf(browser).getNextStartedActivity());
        assertEquals("http://us.battle.net/heroes/en/", shadowOf(web).getLastLoadedUrl());
    }
}
