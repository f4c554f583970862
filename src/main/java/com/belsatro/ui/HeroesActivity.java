/*
 * Shows a grid of all heroes. onCreate requests banner and interstitial ads, then binds an
 * AutofitRecyclerView to a HeroAdapter over HeroRepository's hero list; a screen view is reported
 * on each start.
 */
package com.belsatro.ui;

import android.os.Bundle;

import com.belsatro.AdActivityBase;
import com.belsatro.R;
import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.customview.AutofitRecyclerView;
import com.belsatro.model.HeroRepository;

public class HeroesActivity extends AdActivityBase {
	private AutofitRecyclerView recyclerView;
	private HeroAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_heroes);

		showBannerAd();
		showInterstitialAd();
		
		recyclerView = (AutofitRecyclerView) findViewById(R.id.rv_heroes);
		// A fixed size lets RecyclerView skip measuring itself again when its items change.
		recyclerView.setHasFixedSize(true);
		adapter = new HeroAdapter(HeroRepository.getInstance().heroes, this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void onStart() {
		super.onStart();

		AnalyticsTracker.sendScreenView("Heroes");
	}
}
