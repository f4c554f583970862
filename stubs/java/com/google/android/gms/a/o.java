// Stand-in for the analytics SDK's tracker (com.google.android.gms.a.o): it merges the values set
// on it into each hit and hands the hit to the shared instance, which keeps it.
package com.google.android.gms.a;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class o {
    private final e analytics;
    private final Map<String, String> values = new HashMap<>();

    o(e analytics, String trackingId) {
        this.analytics = analytics;
        values.put("&tid", trackingId);
    }

    /** Turns the advertising id collection on or off. */
    public void a(boolean enabled) {
        values.put("&aip", enabled ? "0" : "1");
    }

    public void a(String key, String value) {
        values.put(key, value);
    }

    /** Sends one hit. */
    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(values);
        sent.putAll(hit);
        analytics.hits.add(sent);
        Log.i(e.TAG, "hit " + sent);
    }
}
