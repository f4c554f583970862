/*
 * Opens the full heroes list when the last rotation button is clicked, then records a Dashboard
 * click event; it reaches the activity through its RotationResponseListener parent.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.view.View;

import com.belsatro.analytics.AnalyticsTracker;

final class RotationAllClickListener implements View.OnClickListener {

    final RotationResponseListener parent;

    RotationAllClickListener(RotationResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(parent.activity, HeroesActivity.class);
        parent.activity.startActivity(i);
        AnalyticsTracker.sendEvent("Dashboard",
                "Click", "Rotation's Hero-All");
    }

}
