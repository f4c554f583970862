/*
 * Second stage of the weekly sale lookup. It parses the article page fetched for url and passes
 * the first image it finds, together with that url, to DashboardActivity.showWeeklySaleImage.
 * Inline images in styled paragraphs are tried first, then the article banner. At most one
 * showWeeklySaleImage call is made per response, and any exception is logged and reported instead.
 */
package com.belsatro.ui;

import com.belsatro.update.AppLog;
import com.belsatro.update.StringUtils;
import com.crashlytics.android.Crashlytics;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class WeeklySaleArticleListener implements com.android.volley.Response.Listener<String> {

    final WeeklySaleResponseListener parent;

    final String url;

    WeeklySaleArticleListener(WeeklySaleResponseListener parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public final void onResponse(String response) {
        try {
            AppLog.checkLoggable("DashboardActivity");
            Document doc = Jsoup.parse(response);
            // Starts empty so that a page with no styled paragraphs goes straight to the banner
            // fallback.
            String imageSrc = "";
            Elements images = doc.select("article.article-container p[style]");
            for (Element img : images) {
                // A first child without src, or no child at all, gives "" and the loop moves on.
                imageSrc = img.children().isEmpty() ? "" : img.child(0).attr("src");
                AppLog.checkLoggable("DashboardActivity");
                if (StringUtils.isNotEmpty(imageSrc)) {
                    // The break stops at the first usable image and leaves imageSrc non-empty, so
                    // the banner fallback below is skipped.
                    DashboardActivity.showWeeklySaleImage(parent.activity, url,
                            imageSrc);
                    break;
                }
            }

            // Fall back to the article banner when no inline image was found
            if (StringUtils.isEmpty(imageSrc)) {
                imageSrc = doc.select("img.article-container__article-banner")
                        .attr("src");
                AppLog.checkLoggable("DashboardActivity");
                if (StringUtils.isNotEmpty(imageSrc)) {
                    // Protocol-relative banner sources such as "//cdn/x.jpg" get "http:" prefixed;
                    // inline image sources are passed on unchanged.
                    if (imageSrc.startsWith("//")) {
                        imageSrc = "http:" + imageSrc;
                    }
                    DashboardActivity.showWeeklySaleImage(parent.activity, url,
                            imageSrc);
                }
            }
        } catch (Exception e) {
            AppLog.logError("DashboardActivity", "weekly sale exception:" + e.getMessage());
            Crashlytics.logException(new Throwable("weekly sale exception(1):" + e.getMessage()));
        }
    }

}
