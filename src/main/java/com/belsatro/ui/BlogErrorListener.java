/*
 * Handles a failed blog request from Volley. It writes the error text to the app log under the
 * DashboardActivity tag and sends a non-fatal Crashlytics report carrying the error message.
 */
package com.belsatro.ui;

import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;

final class BlogErrorListener implements com.android.volley.Response.ErrorListener {

    final DashboardActivity activity;

    BlogErrorListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        AppLog.logError("DashboardActivity", "volley error=" + error.toString());
        Crashlytics.logException(new Throwable("retrieveBlog volley error:" + error.getMessage()));
    }

}
