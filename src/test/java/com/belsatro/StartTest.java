/*
 * Checks application start: the splash screen hands over to the dashboard, the store version
 * listeners post an update notification only when the listed version is newer than
 * AppController.appVersion, and start registers the push installation on the GOOGLE channel. The
 * listener tests call onResponse directly with small HTML pages shaped like each store's listing,
 * so no fetch is involved, and the notification is looked up by its fixed id. appVersion is a
 * static field, so the test that changes it restores it in finally.
 */
package com.belsatro;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belsatro.ui.DashboardActivity;
import com.belsatro.update.AmazonVersionListener;
import com.belsatro.update.GooglePlayVersionListener;

import com.parse.ParseInstallation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void splashOpensDashboardAndFinishes() {
        // The application object, its version and the crash-reporting start log are already in
        // place before any activity starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        assertEquals("1.0.0", AppController.appVersion);
        assertEquals("started Crashlytics for com.belsatro", ShadowLog.getLogsForTag("Fabric").get(0).msg);
        SplashActivity splash = start(SplashActivity.class, new Intent());
        started(splash, DashboardActivity.class);
        // The splash both starts the dashboard and finishes itself.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerStoreVersionPostsUpdateNotification() {
        start(SplashActivity.class, new Intent());
        // The store check answers asynchronously, so the test polls until the notification
        // appears.
        idleUntil(() -> shadowOf(notifications()).getNotification(23084318) != null);
        Notification notification = shadowOf(notifications()).getNotification(23084318);
        assertEquals("New Version Available", shadowOf(notification).getContentTitle().toString());
        Intent store = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("market://details?id=com.belsatro", store.getDataString());
    }

    @Test
    public void sameOrOlderVersionPostsNothing() {
        // One page lists the same version and the other an older one; neither may post.
        new GooglePlayVersionListener(RuntimeEnvironment.getApplication()).onResponse(
                "<div class='details-section-contents'><div class='meta-info'>"
                        + "<div class='content' itemprop='softwareVersion'>1.0.0</div></div></div>");
        new AmazonVersionListener(RuntimeEnvironment.getApplication()).onResponse(
                "<table><tbody><tr><td class='bucket'><div class='content'><ul>"
                        + "<li><strong>Version:</strong> 0.9.9</li></ul></div></td></tr></tbody></table>");
        assertNull(shadowOf(notifications()).getNotification(23084318));
    }

    @Test
    public void amazonPageWithNewerVersionPostsUpdateNotification() {
        // The Version entry need not be the first list item; the Size item before it is passed
        // over.
        new AmazonVersionListener(RuntimeEnvironment.getApplication()).onResponse(
                "<table><tbody><tr><td class='bucket'><div class='content'><ul>"
                        + "<li><strong>Size:</strong> 4 MB</li><li><strong>Version:</strong> 1.1.0</li></ul></div></td></tr></tbody></table>");
        assertTrue(shadowOf(notifications()).getNotification(23084318) != null);
    }

    @Test
    public void versionsCompareByPaddedParts() {
        String installed = AppController.appVersion;
        try {
            // Parts compare as numbers: 1.0.10 is newer than 1.0.9, although "10" sorts before "9"
            // as text.
            AppController.appVersion = "1.0.9";
            new GooglePlayVersionListener(RuntimeEnvironment.getApplication()).onResponse(
                    "<div class='details-section-contents'><div class='meta-info'>"
                            + "<div class='content' itemprop='softwareVersion'>1.0.10</div></div></div>");
            assertTrue(shadowOf(notifications()).getNotification(23084318) != null);
            // Clearing the first notification means the next assertion can only pass if the second
            // listener posted its own.
            notifications().cancelAll();
            // 10.0.0 against 9.9.9 is newer by number, though older by plain string order.
            AppController.appVersion = "9.9.9";
            new AmazonVersionListener(RuntimeEnvironment.getApplication()).onResponse(
                    "<table><tbody><tr><td class='bucket'><div class='content'><ul>"
                            + "<li><strong>Version:</strong> 10.0.0</li></ul></div></td></tr></tbody></table>");
            assertTrue(shadowOf(notifications()).getNotification(23084318) != null);
        } finally {
            AppController.appVersion = installed;
        }
    }

    // the installation with this id in the push backend's stand-in, or null
    private static JSONObject storedInstallation(String installationId) {
        // Reads the whole installation listing and scans its results for a matching
        // installationId; any read or parse failure becomes an AssertionError, so the polling test
        // fails instead of waiting on.
        try (InputStream in = new URL("https://api.parse.com/1/classes/_Installation").openStream()) {
            JSONArray all = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("results");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("installationId").equals(installationId)) {
                    return all.getJSONObject(i);
                }
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void startSubscribesInstallationToGoogleChannel() {
        start(SplashActivity.class, new Intent());
        String id = ParseInstallation.getCurrentInstallation().getInstallationId();
        // The installation is saved in the background, so this polls until it exists and its
        // channels array contains GOOGLE.
        idleUntil(() -> storedInstallation(id) != null
                && String.valueOf(storedInstallation(id).optJSONArray("channels")).contains("\"GOOGLE\""));
        assertEquals("android", storedInstallation(id).optString("deviceType"));
        // The subscription must also not have logged a warning from
        // ParsePush.subscribeInBackground.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.type == Log.WARN && item.msg.contains("ParsePush.subscribeInBackground"));
        }
    }
}
