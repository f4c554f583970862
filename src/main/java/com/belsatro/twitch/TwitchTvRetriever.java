/*
 * Loads the live-stream list from the Twitch API and publishes it. fetchStreams queues a Volley
 * string request, and the response listener passes the body to parseStreams. parseStreams rebuilds
 * the shared ItemCache items list from the JSON and then posts an InitFlag on the default
 * EventBus. Request errors go to the error listener instead, and malformed JSON is reported to
 * Crashlytics without posting the flag. The singleton holds the bus, which both listeners reach
 * through their owner reference.
 */
package com.belsatro.twitch;

import com.android.volley.toolbox.StringRequest;
import com.belsatro.AppController;
import com.belsatro.event.InitFlag;
import com.belsatro.model.ItemCache;
import com.belsatro.model.TwitchStream;
import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TwitchTvRetriever {
    private static final TwitchTvRetriever INSTANCE = new TwitchTvRetriever();
    final EventBus bus;

    // Parses the stream list response and posts an InitFlag event when done.
    static void parseStreams(TwitchTvRetriever retriever, String response) {
        AppLog.checkLoggable("TwitchTvRetriever");
        try {
            JSONObject root = new JSONObject(response);
            JSONArray jsonarray = root.getJSONArray("streams");
            int count = jsonarray.length();
            AppLog.checkLoggable("TwitchTvRetriever");
            // The list is replaced before the loop. If parsing fails midway, the cache keeps only
            // the streams read so far. If the array is empty, the cache ends up empty and InitFlag
            // is still posted.
            ItemCache.getInstance().items = new ArrayList<TwitchStream>();
            for (int j = 0; j < count; j++) {
                JSONObject jsonobject = jsonarray.getJSONObject(j);
                TwitchStream twitchstream = new TwitchStream();
                twitchstream.viewers = jsonobject.getInt("viewers");
                twitchstream.createdAt = jsonobject.getString("created_at");
                // These fields are required: a missing key throws JSONException, which ends the
                // whole parse at the outer catch and skips the event.
                twitchstream.previewLarge = jsonobject.getJSONObject("preview").getString("large");
                JSONObject channel = jsonobject.getJSONObject("channel");
                twitchstream.displayName = channel.getString("display_name");
                // Only status is optional: when it is missing, the stream gets a fixed fallback
                // title and is still added.
                try {
                    twitchstream.status = channel.getString("status");
                } catch (JSONException e) {
                    twitchstream.status = "Heroes of the Storm";
                    Crashlytics.logException(new Throwable("TwitchTvRetriever parse catch:" + e.getMessage()));
                }
                String url = channel.getString("url");
                // Points every stream at the mobile page, so ".../foo" becomes ".../foo/mobile",
                // while a URL already ending in "/mobile" is kept as is.
                if (url.endsWith("/mobile")) {
                    twitchstream.url = url;
                } else {
                    twitchstream.url = url + "/mobile";
                }
                AppLog.checkLoggable("TwitchTvRetriever");
                ItemCache.getInstance().items.add(twitchstream);
            }

            // Reached only after every entry parsed without error.
            retriever.bus.post(new InitFlag());
        } catch (JSONException e) {
            Crashlytics.logException(new Throwable("TwitchTvRetriever parse catch:" + e.getMessage()));
        }
    }

    private TwitchTvRetriever() {
        bus = EventBus.getDefault();
    }

    public static TwitchTvRetriever getInstance() {
        return INSTANCE;
    }

    public final void fetchStreams() {
        AppLog.checkLoggable("TwitchTvRetriever");
        StringRequest request = new StringRequest("https://api.twitch.tv/kraken/streams?game=Heroes%20of%20the%20Storm", new TwitchResponseListener(this), new TwitchErrorListener(this));
        // The request is tagged "parse_twitchTv" in the shared queue; the result arrives
        // asynchronously in the listeners.
        AppController.getInstance().addToRequestQueue(request, "parse_twitchTv");
    }
}
