/*
 * Reads a store page's HTML for the version marked with itemprop softwareVersion and compares it
 * with AppController.appVersion. If the listed version is newer, it posts the update notice
 * through AppUpdateHelper. formatVersion pads both versions so that a plain string comparison
 * orders them. Any parse or format failure is caught and reported to Crashlytics with the values
 * gathered so far, so the caller never sees an exception.
 */
package com.belsatro.update;

import android.content.Context;

import com.android.volley.Response;
import com.belsatro.AppController;
import com.crashlytics.android.Crashlytics;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class GooglePlayVersionListener implements Response.Listener<String> {
	final Context context;
	
	public GooglePlayVersionListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onResponse(String recentVersionHtml) {
		// Set to empty first so the catch block can log all three even when parsing fails early.
		String appRecentVersion = "";
		String myAppRecentVersion = "";
		String myAppVersion = "";
		try {
			String rootElementClassname = "details-section-contents";	//recent version html string contains that element.
			Document doc = Jsoup.parse(recentVersionHtml);
			Elements elements = doc.select("div." + rootElementClassname + " div.meta-info div.content");	//look for 'content' in 'meta-info' inside the details section.
			for (Element element : elements) {
				// Only a content div whose itemprop is softwareVersion, in any letter case, is
				// used; all others are skipped.
				if (element.attr("itemprop").equalsIgnoreCase("softwareVersion")) {
					// The text is used as it stands, so a value that is not a dotted number makes
					// formatVersion throw and ends in the catch block.
					appRecentVersion = element.text();
					myAppRecentVersion = AppUpdateHelper.formatVersion(appRecentVersion);
					myAppVersion = AppUpdateHelper.formatVersion(AppController.appVersion);
					AppLog.checkLoggable("AppRecentVersionUtils");
					// Compares the padded strings, e.g. "001002010" > "001002003" gives a notice;
					// equal versions give none.
					if (myAppRecentVersion.compareTo(myAppVersion) > 0) {
						AppLog.checkLoggable("AppRecentVersionUtils");
						AppUpdateHelper.showUpdateNotification(context);
					} else {
						// if same or older version, just ignore.
						AppLog.checkLoggable("AppRecentVersionUtils");
					}
					// Stops at the first matching div, so any later match is ignored.
					break;
				}
			}
		}
		catch (Exception ex) {
			Crashlytics.log("google, failed while get app recent version.appRecentVersion:" + appRecentVersion + ", myAppRecentVersion:" + myAppRecentVersion + ", myAppVersion:" + myAppVersion);
			Crashlytics.logException(new Throwable("google, RecentVersion exception=" + ex.getMessage()));
		}
	}
}
