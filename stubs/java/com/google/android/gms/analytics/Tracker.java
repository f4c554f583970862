// Stand-in for the analytics SDK's tracker: it merges the values set on it into each hit and hands
// the hit to the shared instance, which keeps it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> values = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        values.put("&tid", trackingId);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        values.put("&aip", enabled ? "0" : "1");
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    /** Sends one hit. */
    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(values);
        sent.putAll(hit);
        analytics.hits.add(sent);
        Log.i(GoogleAnalytics.TAG, "hit " + sent);
    }
}
