/*
 * Depends on HeroAdapter having tagged the cell with its Hero. The analytics event is sent only
 * after startActivity returns, labelled "Hero-" followed by the hero's name.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.view.View;

import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.model.Hero;

/**
 * Opens HeroActivity for the tapped hero, passing its id as the "HERO_ID" extra.
 */
final class HeroClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Hero hero = (Hero) view.getTag();
        Intent i = new Intent(view.getContext(), HeroActivity.class);
        i.putExtra("HERO_ID", hero.id);
        view.getContext().startActivity(i);
        AnalyticsTracker.sendEvent("Heroes", "Click", String.format("Hero-%s", hero.name));
    }
}
