/*
 * Opens HeroSkinZoomActivity for the clicked skin, passing its name, its "Cost: "-prefixed cost
 * and its image URL as string extras. A click event is recorded after the activity starts.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.view.View;

import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.model.Skin;

final class SkinClickListener implements View.OnClickListener {
    final SkinViewHolder holder;

    SkinClickListener(SkinViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view's tag must hold a Skin; a null tag makes skin.name throw.
        Skin skin = (Skin) view.getTag();
        Intent intent = new Intent(view.getContext(), HeroSkinZoomActivity.class);
        intent.putExtra("HeroSkinZoomActivity_SKIN_NAME", skin.name);
        intent.putExtra("HeroSkinZoomActivity_SKIN_COST", "Cost: " + skin.cost);
        intent.putExtra("HeroSkinZoomActivity_IMAGE_URL", skin.url);
        view.getContext().startActivity(intent);
        AnalyticsTracker.sendEvent("HeroSkins", "Click", "Skin Image"); //Analytic code
    }
}
