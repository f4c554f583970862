/*
 * Handles a failed rotation request from Volley by logging the error text under the
 * DashboardActivity tag and sending a non-fatal Crashlytics report that carries the error message.
 */
package com.belsatro.ui;

import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;

final class RotationErrorListener implements com.android.volley.Response.ErrorListener {

    final DashboardActivity activity;

    RotationErrorListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        AppLog.logError("DashboardActivity", "volley error=" + error.toString());
        Crashlytics.logException(new Throwable("retrieveRotation volley error:" + error.getMessage()));
    }

}
