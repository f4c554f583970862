package com.belsatro.analytics;

import android.content.Context;

import com.belsatro.R;
import com.belsatro.update.AppLog;
import com.belsatro.update.StringUtils;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.a.e;
import com.google.android.gms.a.i;
import com.google.android.gms.a.l;
import com.google.android.gms.a.o;

/**
 * Static holder for one shared tracker. Both send methods only log an error until init has set it.
 */
public final class AnalyticsTracker {

    public static boolean debugMode = true;
    private static e gaInstance;
    private static o tracker;

    public static void init(Context appCtx) {
        try {
            // initialize the Analytics SDK
            gaInstance = e.a(appCtx);

            // The tracker is created once. Later init calls keep it, so changing debugMode
            // afterwards does not switch trackers.
            if (tracker == null) {
                if (appCtx != null) {
                    if (debugMode) {
                        // Use the Debug tracker's ID
                        tracker = gaInstance.a(R.xml.ga_tracker_debug);
                    } else {
                        // Use the production tracker's ID
                        tracker = gaInstance.a(R.xml.ga_tracker);
                    }
                }
            }

        } catch (Exception e) {
            // Failures while creating the tracker are reported to Crashlytics and not rethrown.
            new StringBuilder("init, e=").append(e);
            Crashlytics.logException(new Throwable(e.getMessage()));
        }

        // Also reached after a failure above. A null tracker is reported instead of dereferenced.
        if (tracker != null) {
            tracker.a(true);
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
            // Names rejected by StringUtils.isEmpty are reported and never sent.
            if (StringUtils.isEmpty(screenName)) {
                Crashlytics.logException(new Throwable("GA ScreenName is NULL."));
            } else {
                AppLog.checkLoggable("GA");

                tracker.a("&cd", screenName);
                tracker.a(new l().a());

                // This extra call is made only in debug mode, after the hit is handed to the
                // tracker.
                if (debugMode) {
                    gaInstance.d.a();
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
            new StringBuilder("GA sendEvent:[").append(sCategory).append("],[").append(sAction).append("],[")
                    .append(sScreenName).append("],[0]");

            AppLog.checkLoggable("GA");
            o currentTracker = tracker;
            i eventBuilder = new i();
            eventBuilder.a("&ec", sCategory);
            eventBuilder.a("&ea", sAction);
            eventBuilder.a("&el", sScreenName);
            // The event value is always zero.
            eventBuilder.a("&ev", Long.toString(0));
            currentTracker.a(eventBuilder.a());

            if (debugMode) {
                gaInstance.d.a();
            }
        }
    }
}
