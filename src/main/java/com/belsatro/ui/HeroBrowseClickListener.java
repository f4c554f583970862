/*
 * Opens the given hero's detail address in BrowserActivity when clicked; the Hero is fixed at
 * construction, so each listener instance serves a single hero.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.view.View;

import com.belsatro.model.Hero;

final class HeroBrowseClickListener implements View.OnClickListener {

    final HeroActivity activity;

    final Hero heroData;

    HeroBrowseClickListener(HeroActivity activity, Hero heroData) {
        this.activity = activity;
        this.heroData = heroData;
    }

    @Override
    public final void onClick(View view) {
        Intent i = new Intent(activity, BrowserActivity.class);
        i.putExtra("com.belsatro.ui.BrowserActivity.URL", heroData.heroDetail);
        activity.startActivity(i);
    }

}
