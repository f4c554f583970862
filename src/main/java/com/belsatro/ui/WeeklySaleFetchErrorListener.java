/*
 * Handles a Volley error by logging its text under the DashboardActivity tag and sending a
 * non-fatal Crashlytics report prefixed "retrieveWeeklySale volley error".
 */
package com.belsatro.ui;

import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;

final class WeeklySaleFetchErrorListener implements com.android.volley.Response.ErrorListener {

    final DashboardActivity activity;

    WeeklySaleFetchErrorListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        AppLog.logError("DashboardActivity", "volley error=" + error.toString());
        Crashlytics.logException(new Throwable("retrieveWeeklySale volley error:" + error.getMessage()));
    }

}
