/*
 * Shows one hero. onCreate reads HERO_ID from the intent, looks the hero up in HeroRepository and
 * sets its name. The more-info button is shown only when the hero has detail text. The rest of the
 * screen is a ViewPager fed by HeroPagerAdapter, and the tab strip is bound to it after the
 * adapter is set.
 */
package com.belsatro.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.belsatro.AdActivityBase;
import com.belsatro.R;
import com.belsatro.model.Hero;
import com.belsatro.model.HeroRepository;
import com.belsatro.update.StringUtils;

public class HeroActivity extends AdActivityBase {

	/**
	 * Package-private, so other classes in this package can read the current id; it stays 0 until
	 * onCreate reads the extra.
	 */
	int heroId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hero);

		showBannerAd();

		// receive data from main activity.
		heroId = getIntent().getExtras().getInt("HERO_ID");

		// get hero data
		Hero hero = HeroRepository.getInstance().getHero(heroId);

		// set name of hero
		TextView v = (TextView) findViewById(R.id.tvHeroName);
		v.setText(hero.name);

		// Detail text that is only whitespace counts as empty, so the button is hidden.
		if (StringUtils.isNotEmpty(hero.heroDetail)) {
			Button b = (Button) findViewById(R.id.btnMoreHero);
			b.setOnClickListener(new HeroBrowseClickListener(this, hero));
		}
		else {
			Button b = (Button) findViewById(R.id.btnMoreHero);
			b.setVisibility(View.GONE);
		}

		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabs.setTextColorResource(R.color.myTextGray);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new HeroPagerAdapter(this /*FragmentActivity*/, this.getSupportFragmentManager()));
		// setViewPager reads the pager's adapter, so it must run after setAdapter.
		tabs.setViewPager(pager);
	}
}
