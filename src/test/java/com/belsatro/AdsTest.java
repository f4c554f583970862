/*
 * Robolectric tests of the ad flow, which read the app's messages back through ShadowLog under the
 * "Ads", "Crashlytics" and "ActivityBase" tags. The banner test follows one dashboard through its
 * lifecycle, and the interstitial test taps through to the hero list. The failure test calls the
 * banner and interstitial listeners directly with error codes and matches each logged reason.
 */
package com.belsatro;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.belsatro.ui.DashboardActivity;
import com.belsatro.ui.HeroesActivity;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdsTest extends AppTestBase {

    /**
     * Keeps only the message texts, in logged order, so tests can compare whole sequences.
     */
    private static List<String> logs(String tag) {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void bannerShowsOnceLoadedAndFollowsItsScreen() {
        // Built directly rather than through start(), so the @After hook does not pause and
        // destroy it a second time.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, new Intent()).setup();
        View banner = controller.get().findViewById(R.id.adView);
        idleUntil(() -> banner.getVisibility() == View.VISIBLE);
        // setup() already resumed the activity, which gives the first "banner resumed"; then
        // pause, resume, pause and destroy log one line each, and stop logs none.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(List.of("banner resumed", "banner paused", "banner resumed", "banner paused", "banner destroyed"),
                logs("Ads"));
    }

    @Test
    public void heroListShowsAnInterstitialOnceLoaded() {
        DashboardActivity dashboard = launch();
        idleUntil(() -> dashboard.findViewById(R.id.ibRotation1).getTag() != null);
        dashboard.findViewById(R.id.ibAll).performClick();
        next(dashboard, HeroesActivity.class);
        idleUntil(() -> logs("Ads").contains("interstitial shown: " + dashboard.getString(R.string.fullscreen_ad_unit_id)));
    }

    @Test
    public void failedLoadsLogTheirReasonWithTheirPrefix() {
        DashboardActivity dashboard = launch();
        // The last code, 42, is expected to leave an empty reason after the prefix.
        int[] codes = {AdRequest.ERROR_CODE_INTERNAL_ERROR, AdRequest.ERROR_CODE_INVALID_REQUEST,
                AdRequest.ERROR_CODE_NETWORK_ERROR, AdRequest.ERROR_CODE_NO_FILL, 42};
        for (int code : codes) {
            new BannerAdListener(dashboard).onAdFailedToLoad(code);
        }
        new InterstitialAdListener(dashboard).onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        List<String> logs = new ArrayList<>();
        for (String msg : logs("Crashlytics")) {
            if (msg.contains("onAdFailedToLoad")) {
                logs.add(msg);
            }
        }
        String[] expected = {"SmartBanner onAdFailedToLoad: Internal error", "SmartBanner onAdFailedToLoad: Invalid request",
                "SmartBanner onAdFailedToLoad: Network Error", "SmartBanner onAdFailedToLoad: No fill",
                "SmartBanner onAdFailedToLoad: ", "Interstitial onAdFailedToLoad: No fill"};
        assertEquals(expected.length, logs.size());
        for (int i = 0; i < expected.length; i++) {
            // endsWith allows any text before the expected message, and the size check above rules
            // out extra or missing failures.
            assertTrue(logs.get(i), logs.get(i).endsWith(expected[i]));
        }
        boolean errorLogged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ActivityBase")) {
            // |= keeps the flag true once any ERROR entry has this exact text.
            errorLogged |= item.type == Log.ERROR && item.msg.equals("onAdFailedToLoad: No fill");
        }
        assertTrue(errorLogged);
    }
}
