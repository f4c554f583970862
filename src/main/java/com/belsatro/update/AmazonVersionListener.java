/*
 * Reads a store page's HTML to find the listed app version and compares it with
 * AppController.appVersion. If the listed version is newer, it posts the update notice through
 * AppUpdateHelper. formatVersion turns both versions into zero-padded strings so that a plain
 * string comparison orders them. Any parse or format failure is caught and reported to Crashlytics
 * with whatever values had been set, so a bad page never reaches the caller.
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

public final class AmazonVersionListener implements Response.Listener<String> {
	final Context context;
	
	public AmazonVersionListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onResponse(String recentVersionHtml) {
		// Set to empty first so the catch block can log all three even when parsing fails early.
		String appRecentVersion = "";
		String myAppRecentVersion = "";
		String myAppVersion = "";
		try {
			Document doc = Jsoup.parse(recentVersionHtml);
			// Selects list items from the details table; each item is then checked for a strong
			// label that contains "version".
			Elements appDetails = doc.select("table tbody tr td.bucket div.content ul li");
			AppLog.checkLoggable("AppRecentVersionUtils");
			for (Element appDetail : appDetails) {
				String theTitle = appDetail.select("strong").text();
				AppLog.checkLoggable("AppRecentVersionUtils");
				if (theTitle.toLowerCase().contains("version")) {
					// Strips the "Version: " label, so "Version: 1.4.2" gives "1.4.2"; any other
					// words left in the text make formatVersion throw.
					appRecentVersion = appDetail.text().replace("Version: ", "");
					myAppRecentVersion = AppUpdateHelper.formatVersion(appRecentVersion);
					myAppVersion = AppUpdateHelper.formatVersion(AppController.appVersion);
					AppLog.checkLoggable("AppRecentVersionUtils");
					AppLog.checkLoggable("AppRecentVersionUtils");
					// Compares padded strings, so "001004002" against "001004001" shows the notice
					// and an equal version does not.
					if (myAppRecentVersion.compareTo(myAppVersion) > 0) {
						AppLog.checkLoggable("AppRecentVersionUtils");
						AppUpdateHelper.showUpdateNotification(context);
					} else {
						// if same or older version, just ignore.
						AppLog.checkLoggable("AppRecentVersionUtils");
					}
					// Stops at the first version item, so any later match is ignored.
					break;
				}
			}
		}
		catch (Exception ex) {
			Crashlytics.log("amazon, failed while get app recent version.appRecentVersion:" + appRecentVersion + ", myAppRecentVersion:" + myAppRecentVersion + ", myAppVersion:" + myAppVersion);
			Crashlytics.logException(new Throwable("amazon, RecentVersion exception=" + ex.getMessage()));
		}
	}
}
