/*
 * Opens StreamActivity when the streams control is clicked, then records a Dashboard click event
 * labelled "Streams"; the activity starts before the analytics call.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.view.View;

import com.belsatro.analytics.AnalyticsTracker;

final class StreamsClickListener implements View.OnClickListener {

    final DashboardActivity activity;

    StreamsClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(activity, StreamActivity.class);
        activity.startActivity(i);
        AnalyticsTracker.sendEvent("Dashboard", "Click", "Streams");
    }

}
