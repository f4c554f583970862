// Stand-in for the analytics SDK's shared instance, under the short name the app calls
// (com.google.android.gms.a.e): it keeps every hit its trackers are sent in memory and logs them.
package com.google.android.gms.a;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

public final class e {
    static final String TAG = "Analytics";
    private static e instance;

    /** True turns the activity start and stop reports off. */
    public boolean i;
    /** Dispatches the hits kept so far. */
    public final Dispatcher d = new Dispatcher();
    /** Every hit sent by any tracker, in order. */
    public final ArrayList<Map<String, String>> hits = new ArrayList<>();
    private final Context context;

    private e(Context context) {
        this.context = context;
    }

    public static synchronized e a(Context context) {
        if (instance == null) {
            instance = new e(context.getApplicationContext());
        }
        return instance;
    }

    public void a(Activity activity) {
        Log.i(TAG, "activity start: " + activity.getClass().getSimpleName());
    }

    public void b() {
        Log.i(TAG, "activity stop");
    }

    /** Makes a tracker from an xml resource that holds a string named ga_trackingId. */
    public o a(int xmlResId) {
        String trackingId = null;
        try {
            XmlResourceParser parser = context.getResources().getXml(xmlResId);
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
            throw new IllegalArgumentException("no tracker configuration in resource " + xmlResId, ex);
        }
        return new o(this, trackingId);
    }

    public final class Dispatcher {
        public void a() {
            Log.i(TAG, "dispatching " + hits.size() + " hits");
        }
    }
}
