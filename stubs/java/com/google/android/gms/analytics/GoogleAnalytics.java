// Stand-in for the analytics SDK's shared instance: it keeps every hit its trackers are sent in
// memory and logs them.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

public final class GoogleAnalytics {
    static final String TAG = "Analytics";
    private static GoogleAnalytics instance;

    /** Every hit sent by any tracker, in order. */
    public final ArrayList<Map<String, String>> hits = new ArrayList<>();
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public void reportActivityStart(Activity activity) {
        Log.i(TAG, "activity start: " + activity.getClass().getSimpleName());
    }

    public void reportActivityStop(Activity activity) {
        Log.i(TAG, "activity stop: " + activity.getClass().getSimpleName());
    }

    /** Makes a tracker from an xml resource that holds a string named ga_trackingId. */
    public Tracker newTracker(int configResId) {
        String trackingId = null;
        try {
            XmlResourceParser parser = context.getResources().getXml(configResId);
            boolean inId = false;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    inId = "ga_trackingId".equals(parser.getAttributeValue(null, "name"));
                } else if (event == XmlResourceParser.TEXT && inId) {
                    trackingId = parser.getText().trim();
                }
            }
            parser.close();
        } catch (Exception ex) {
            throw new IllegalArgumentException("no tracker configuration in resource " + configResId, ex);
        }
        return new Tracker(this, trackingId);
    }

    /** Dispatches the hits kept so far. */
    public void dispatchLocalHits() {
        // Only logs the count; unlike the real call, nothing is sent and the hits stay in the
        // list.
        Log.i(TAG, "dispatching " + hits.size() + " hits");
    }
}
