/*
 * Volley error callback for the recent-version request: it logs the error under the
 * AppRecentVersionUtils tag and reports a non-fatal exception to Crashlytics.
 */
package com.belsatro.update;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;

public final class AmazonErrorListener implements Response.ErrorListener {
	
	@Override
	public void onErrorResponse(VolleyError error) {
		AppLog.logError("AppRecentVersionUtils", "volley error=" + error.toString());
		Crashlytics.logException(new Throwable("RecentVersion volley error=" + error.getMessage()));
	}
}
