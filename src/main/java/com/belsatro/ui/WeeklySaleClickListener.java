/*
 * Opens the weekly sale article url, fixed when the listener is made, in BrowserActivity on click
 * and records a Dashboard "Weekly Sale" click event.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.view.View;

import com.belsatro.analytics.AnalyticsTracker;

final class WeeklySaleClickListener implements View.OnClickListener {

    final DashboardActivity activity;

    final String url;

    WeeklySaleClickListener(DashboardActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(activity, BrowserActivity.class);
        i.putExtra("com.belsatro.ui.BrowserActivity.URL", url);
        activity.startActivity(i);
        AnalyticsTracker.sendEvent("Dashboard", "Click", "Weekly Sale");
    }

}
