/*
 * Handles a failed stream-list request by logging the Volley error and reporting its message to
 * Crashlytics. Nothing is posted on the bus, so subscribers waiting for InitFlag get no signal.
 */
package com.belsatro.twitch;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;

final class TwitchErrorListener implements Response.ErrorListener {
    final TwitchTvRetriever owner;

    TwitchErrorListener(TwitchTvRetriever retriever) {
        owner = retriever;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppLog.logError("TwitchTvRetriever", "twitchtv error=" + error.toString());
        Crashlytics.logException(new Throwable("TwitchTvRetriever volley error:" + error.getMessage()));
    }
}
