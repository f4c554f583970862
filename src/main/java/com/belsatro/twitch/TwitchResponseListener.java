/*
 * Receives the raw body of the stream-list request and hands it, with the owning retriever, to
 * parseStreams, which fills the cache and posts InitFlag.
 */
package com.belsatro.twitch;

import com.android.volley.Response;
import com.belsatro.update.AppLog;

final class TwitchResponseListener implements Response.Listener<String> {
    final TwitchTvRetriever owner;

    TwitchResponseListener(TwitchTvRetriever retriever) {
        owner = retriever;
    }

    @Override
    public final void onResponse(String response) {
        AppLog.checkLoggable("TwitchTvRetriever");
        TwitchTvRetriever.parseStreams(owner, response);
    }
}
