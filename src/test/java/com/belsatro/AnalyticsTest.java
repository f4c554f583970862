/*
 * Checks what AnalyticsTracker sends by reading the hits list on the GoogleAnalytics instance.
 * Each hit is a map of measurement-protocol parameters such as &t (hit type), &cd (screen name)
 * and &ec, &ea, &el, &ev (event category, action, label, value). The tests cover screen views and
 * taps from the dashboard to the hero list, a blank screen name, and calls made while the tracker
 * is unset.
 */
package com.belsatro;

import android.util.Log;

import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.ui.DashboardActivity;
import com.belsatro.ui.HeroesActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AnalyticsTest extends AppTestBase {

    private static List<Map<String, String>> hits() {
        return com.google.android.gms.analytics.GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).hits;
    }

    private static boolean logged(int level, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == level && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Arguments alternate key and value, and the result is true when one hit has every pair; e.g.
     * sent("&t", "event", "&ea", "Click") needs a single event hit whose action is Click.
     */
    private static boolean sent(String... keysAndValues) {
        for (Map<String, String> hit : hits()) {
            boolean match = true;
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // Calling equals on the expected value turns a key missing from the hit into a
                // mismatch, not a NullPointerException.
                match &= keysAndValues[i + 1].equals(hit.get(keysAndValues[i]));
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void screensSendScreenViewsAndTapsSendEventsToTheProductionTracker() {
        // Emptied so that only hits from this test can match.
        hits().clear();
        DashboardActivity dashboard = launch();
        assertTrue(sent("&t", "screenview", "&cd", "Dashboard", "&tid", "UA-00000000-1"));
        idleUntil(() -> dashboard.findViewById(R.id.ibRotation1).getTag() != null);
        dashboard.findViewById(R.id.ibAll).performClick();
        assertTrue(sent("&t", "event", "&ec", "Dashboard", "&ea", "Click", "&el", "Rotation's Hero-All", "&ev", "0"));
        next(dashboard, HeroesActivity.class);
        assertTrue(sent("&t", "screenview", "&cd", "Heroes"));
    }

    @Test
    public void blankScreenNameIsReportedNotSent() {
        launch();
        int before = hits().size();
        AnalyticsTracker.sendScreenView("  ");
        // A whitespace-only name counts as blank: nothing is added, and a warning is logged
        // instead.
        assertEquals(before, hits().size());
        assertTrue(logged(Log.WARN, "GA ScreenName is NULL."));
    }

    @Test
    public void nothingIsSentBeforeInit() throws Exception {
        launch();
        // Reflection nulls the private static tracker, and finally restores it so later tests in
        // the same JVM still send.
        Field tracker = AnalyticsTracker.class.getDeclaredField("tracker");
        tracker.setAccessible(true);
        Object initialised = tracker.get(null);
        tracker.set(null, null);
        try {
            int before = hits().size();
            AnalyticsTracker.sendScreenView("Dashboard");
            AnalyticsTracker.sendEvent("Dashboard", "Click", "Streams");
            assertEquals(before, hits().size());
            assertTrue(logged(Log.ERROR, "mTracker is null"));
        } finally {
            tracker.set(null, initialised);
        }
    }
}
