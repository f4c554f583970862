/*
 * Shows a two-column grid of cached streams with pull-to-refresh. A swipe sets the refreshing flag
 * and asks TwitchTvRetriever for new streams. The result comes back on the event bus as InitFlag,
 * and only a refresh this activity started rebuilds the adapter from ItemCache and stops the
 * spinner. Pressing Back during a refresh clears the flag, so the event that follows is ignored.
 */
package com.belsatro.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belsatro.AdActivityBase;
import com.belsatro.R;
import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.twitch.TwitchTvRetriever;
import com.belsatro.model.ItemCache;
import com.belsatro.event.InitFlag;

public class StreamActivity extends AdActivityBase implements SwipeRefreshLayout.OnRefreshListener {
	private GridLayoutManager layoutManager;
	private RecyclerView recyclerView;
	private StreamAdapter adapter;
	private SwipeRefreshLayout swipeRefresh;

	/**
	 * True from onRefresh until the matching InitFlag or a Back press; it decides whether onEvent
	 * acts.
	 */
	private boolean refreshing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Unregistered in onDestroy before super, so events arrive only while this activity is
		// alive.
		bus.register(this, "onEvent");

		setContentView(R.layout.activity_stream);

		showBannerAd();
		showInterstitialAd();
		
		swipeRefresh = (SwipeRefreshLayout)findViewById(R.id.swipe);
		swipeRefresh.setOnRefreshListener(this);

		recyclerView = (RecyclerView) findViewById(R.id.rvStream);
		recyclerView.setHasFixedSize(true);
		layoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new StreamAdapter(ItemCache.getInstance().items, this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onDestroy() {
		bus.unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();

		AnalyticsTracker.sendScreenView("Streams");
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		TwitchTvRetriever.getInstance().fetchStreams();
	}

	public void onEvent(InitFlag e) {
		if (e.initialized) {
			// refresh and initialized data.
			if (refreshing) {
				refreshing = false;
				// A new adapter over the cache list, instead of a change notice, makes the grid
				// show whatever the fetch put in the cache.
				adapter = new StreamAdapter(ItemCache.getInstance().items, this);
				recyclerView.setAdapter(adapter);
				swipeRefresh.setRefreshing(false);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// While refreshing, the first Back only stops the spinner and stays on screen; a second
		// Back leaves.
		if (this.refreshing) {
			this.refreshing = false;
			if (swipeRefresh != null) {
				swipeRefresh.setRefreshing(false);
			}
		}
		else {
			super.onBackPressed();
		}
	}
}
