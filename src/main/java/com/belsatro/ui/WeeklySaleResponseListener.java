/*
 * First stage of the weekly sale lookup. It scans the news index headlines for one whose link text
 * contains the weekly sale phrase and builds that article's absolute address. It then queues a
 * Volley request for the address through AppController.getInstance(). The article HTML goes to
 * WeeklySaleArticleListener, and request failures go to WeeklySaleArticleErrorListener.
 */
package com.belsatro.ui;

import com.belsatro.AppController;
import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class WeeklySaleResponseListener implements com.android.volley.Response.Listener<String> {

    final DashboardActivity activity;

    WeeklySaleResponseListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            Document doc = Jsoup.parse(response);
            Elements headlineElements = doc.select("h2.news-list__item__title");
            for (Element headlineElement : headlineElements) {
                String title = headlineElement.select("a[href]").text();
                AppLog.checkLoggable("DashboardActivity");
                // Only the first weekly sale article is fetched
                if (title.contains("Weekly Sale") || title.contains("WEEKLY SALE")) {
                    // The href is treated as site-relative and is prefixed with the fixed host.
                    String url = "http://us.battle.net" + headlineElement.select("a").attr("href");
                    AppLog.checkLoggable("DashboardActivity");
                    AppController
                            .getInstance()
                            .addToRequestQueue(new com.android.volley.toolbox.StringRequest(url, new WeeklySaleArticleListener(this, url),
                                    new WeeklySaleArticleErrorListener(this)), "tag_weeklysale_obj");
                    break;
                }
            }
        } catch (Exception e) {
            AppLog.logError("DashboardActivity", "weekly sale exception:" + e.getMessage());
            Crashlytics.logException(new Throwable("weekly sale exception(2):" + e.getMessage()));
        }
    }

}
