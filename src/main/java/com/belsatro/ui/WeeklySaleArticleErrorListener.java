/*
 * Handles a failed request for the weekly sale article page. It logs the error under the
 * DashboardActivity tag and sends a non-fatal report whose message starts "weekly sale volley
 * error".
 */
package com.belsatro.ui;

import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;

final class WeeklySaleArticleErrorListener implements com.android.volley.Response.ErrorListener {

    final WeeklySaleResponseListener parent;

    WeeklySaleArticleErrorListener(WeeklySaleResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        AppLog.logError("DashboardActivity", "volley error=" + error.toString());
        Crashlytics.logException(new Throwable("weekly sale volley error:" + error.getMessage()));
    }

}
