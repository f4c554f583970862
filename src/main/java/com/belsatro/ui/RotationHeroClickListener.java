/*
 * Opens HeroActivity for the rotation hero attached to the clicked button as its tag. It passes
 * that hero's id under the "HERO_ID" extra and records a click event named after the hero.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.view.View;

import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.model.Rotation;
import com.belsatro.update.AppLog;

final class RotationHeroClickListener implements View.OnClickListener {

    final RotationResponseListener parent;

    RotationHeroClickListener(RotationResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        // The tag is set by RotationResponseListener on each of the first seven buttons.
        Rotation rotation = (Rotation) view.getTag();
        AppLog.checkLoggable("DashboardActivity");
        Intent i = new Intent(parent.activity, HeroActivity.class);
        i.putExtra("HERO_ID", rotation.heroId);
        parent.activity.startActivity(i);
        AnalyticsTracker.sendEvent("Dashboard",
                "Click",
                String.format("Rotation's Hero-%s", rotation.name));
    }

}
