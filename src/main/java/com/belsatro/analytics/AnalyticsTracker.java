/*
 * Wraps one static Google Analytics tracker. init must run first: it creates the tracker from one
 * of two XML configurations, picked by debugMode, and turns on advertising-ID collection. After
 * that, sendScreenView and sendEvent build hits and send them through the tracker. If the tracker
 * is still null, both senders only log an error, so calls made before init or after a failed init
 * are dropped rather than thrown. In debug mode each hit is followed by an immediate dispatch of
 * locally queued hits, and failures go to Crashlytics instead of propagating.
 */
package com.belsatro.analytics;

import android.content.Context;

import com.belsatro.R;
import com.belsatro.update.AppLog;
import com.belsatro.update.StringUtils;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class AnalyticsTracker {

    /**
     * Picks the tracker configuration in init and whether each send dispatches at once. Changing
     * it after init does not swap the tracker, because init only creates one when none exists.
     */
    public static boolean debugMode = true;
    private static GoogleAnalytics gaInstance;
    private static Tracker tracker;

    public static void init(Context appCtx) {
        try {
            // initialize the Analytics SDK
            gaInstance = GoogleAnalytics.getInstance(appCtx);

            // Only the first successful call creates the tracker; later calls refresh gaInstance
            // but keep the existing tracker.
            if (tracker == null) {
                if (appCtx != null) {
                    if (debugMode) {
                        // Use the Debug tracker's ID
                        tracker = gaInstance.newTracker(R.xml.ga_tracker_debug);
                    } else {
                        // Use the production tracker's ID
                        tracker = gaInstance.newTracker(R.xml.ga_tracker);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception from the SDK is reported and swallowed, so execution still reaches the
            // null check below.
            Crashlytics.logException(new Throwable(e.getMessage()));
        }

        // Also runs after a caught exception; a null tracker here means creation failed or appCtx
        // was null.
        if (tracker != null) {
            tracker.enableAdvertisingIdCollection(true);
        } else {
            Crashlytics.logException(new Throwable("enableAdvertisingIdCollection:mTracker is null"));
        }
    }

    /**
     * Send a screen name to Google Analytics.
     */
    public static void sendScreenView(String screenName) {
        if (tracker == null) {
            AppLog.logError("GA", "mTracker is null");
        } else {
            // Null or empty names are reported instead of sent, so no screen hit goes out without
            // a name.
            if (StringUtils.isEmpty(screenName)) {
                Crashlytics.logException(new Throwable("GA ScreenName is NULL."));
            } else {
                AppLog.checkLoggable("GA");

                // "&cd" is the screen-name parameter; it stays set on the tracker, so later hits
                // from it carry the same name.
                tracker.set("&cd", screenName);
                tracker.send(new HitBuilders.ScreenViewBuilder().build());

                if (debugMode) {
                    gaInstance.dispatchLocalHits();
                }
            }
        }
    }

    /**
     * Send an event to Google Analytics.
     */
    public static void sendEvent(String sCategory, String sAction, String sScreenName) {
        if (tracker == null) {
            AppLog.logError("GA", "mTracker is null");
        } else {
            AppLog.checkLoggable("GA");
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            eventBuilder.set("&ec", sCategory);
            eventBuilder.set("&ea", sAction);
            eventBuilder.set("&el", sScreenName);
            // The event value is always zero, and the label slot carries the screen name passed
            // in.
            eventBuilder.set("&ev", Long.toString(0));
            tracker.send(eventBuilder.build());

            if (debugMode) {
                gaInstance.dispatchLocalHits();
            }
        }
    }
}
