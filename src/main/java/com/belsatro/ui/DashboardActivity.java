/*
 * Builds the home screen from several sources that load independently. onCreate queues three
 * Volley string requests: a hero rotation list, plus two separate fetches of the same blog page,
 * one for the weekly sale and one for news. Each request hands its result to listener classes that
 * are given this activity, and onCreate also asks TwitchTvRetriever for streams. Stream results
 * come back through the event bus as InitFlag, so the register call in onCreate must stay paired
 * with the unregister call in onDestroy. The rotation, sale and news sections start GONE.
 */
package com.belsatro.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.belsatro.AdActivityBase;
import com.belsatro.AppController;
import com.belsatro.R;
import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.twitch.TwitchTvRetriever;
import com.belsatro.model.ItemCache;
import com.belsatro.model.TwitchStream;
import com.belsatro.model.WeeklySale;
import com.belsatro.event.InitFlag;
import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DashboardActivity extends AdActivityBase {
	EditText playerInput;
	/**
	 * Untyped lists, so anything read from them must be cast.
	 */
	final ArrayList rotations = new ArrayList();
	/**
	 * Null until showWeeklySaleImage records a sale.
	 */
	WeeklySale weeklySale = null;
	final ArrayList blogPosts = new ArrayList();
	private LinearLayout streamsLayout;
	LinearLayout rotationLayout;
	ImageView weeklySaleImage;
	LinearLayout weeklySaleLayout;
	LinearLayout blogNewsLayout;

	// shows the weekly sale banner and opens the sale link on click
	static void showWeeklySaleImage(DashboardActivity activity, String linkUrl, String imageUrl) {
		// The sale is stored before any view work, so it is kept even if the image load later
		// fails.
		activity.weeklySale = new WeeklySale(linkUrl, imageUrl);
		activity.weeklySaleLayout.setVisibility(View.VISIBLE);
		Crashlytics.log("image load url:" + imageUrl);
		// Picasso loads asynchronously and reports to HeaderImageCallback, while the click
		// listener below is attached at once, so the banner can be tapped before the image
		// appears.
		Picasso.with(activity)
				.load(imageUrl)
				.into(activity.weeklySaleImage, new HeaderImageCallback(activity));
		activity.weeklySaleImage.setOnClickListener(new WeeklySaleClickListener(activity, linkUrl));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Paired with bus.unregister(this) in onDestroy on the same instance.
		bus.register(this, "onEvent");
		
		setContentView(R.layout.activity_dashboard);

		// banner ad
		showBannerAd();
		
		// setup online search control
		playerInput = (EditText) findViewById(R.id.etPlayer);
		playerInput.setOnEditorActionListener(new SearchEditorListener(this));

		ImageButton imageButton = (ImageButton) findViewById(R.id.btnFindAPlayer);
		imageButton.setOnClickListener(new SearchClickListener(this));

		rotationLayout = (LinearLayout) findViewById(R.id.llRotation);
		// Starts hidden; nothing in onCreate shows it again.
		rotationLayout.setVisibility(View.GONE);

		// fetch rotated(this week) hero list
		StringRequest rotationReq = new StringRequest("http://hos.gamechosun.co.kr/info/heroes/list.php",
				new RotationResponseListener(this),
				new RotationErrorListener(this));

		// Adding request to volley request queue
		AppController.getInstance().addToRequestQueue(rotationReq, "rotation_req");
		
		// weekly sale view
		weeklySaleLayout = (LinearLayout) findViewById(R.id.llWeeklySale);
		// Stays hidden until showWeeklySaleImage makes it visible.
		weeklySaleLayout.setVisibility(View.GONE);
		weeklySaleImage = (ImageView) findViewById(R.id.ivWeeklySale);
		// parse weekly sale
		AppLog.checkLoggable("DashboardActivity");

		// weekly sale view
		StringRequest weeklySaleRequest = new StringRequest("http://us.battle.net/heroes/en/blog/",
				new WeeklySaleResponseListener(this),
				new WeeklySaleFetchErrorListener(this));

		// Adding request to volley request queue
		AppController.getInstance().addToRequestQueue(weeklySaleRequest, "string_obj_req");
		
		// streams view
		TwitchTvRetriever.getInstance().fetchStreams();

		// blog news view
		blogNewsLayout = (LinearLayout) findViewById(R.id.llBlogNews);
		blogNewsLayout.setVisibility(View.GONE);
		StringRequest req = new StringRequest("http://us.battle.net/heroes/en/blog/",
				new BlogResponseListener(this),
				new BlogErrorListener(this));

		// Adding request to volley request queue
		AppController.getInstance().addToRequestQueue(req, "string_obj_req");

		Button button = (Button) findViewById(R.id.btnMoreBlog);
		button.setOnClickListener(new BlogOpenClickListener(this));
	}

	@Override
	public void onDestroy() {
		// Runs before super.onDestroy, matching the bus.register call made in onCreate.
		bus.unregister(this);
		super.onDestroy();
	}

	/**
	 * Rebuilds the stream preview. It keeps the first child of llStreams as a header, removes rows
	 * left by an earlier event, then inflates one row per cached stream, up to three. If the flag
	 * is not initialized or the cache is empty, it does nothing and earlier rows stay in place.
	 */
	public void onEvent(InitFlag e) {
		if (e.initialized) {
			// Looked up here rather than in onCreate, so the field stays null until the first
			// initialized event.
			streamsLayout = (LinearLayout) findViewById(R.id.llStreams);
			if (ItemCache.getInstance().items.size() > 0) {
				LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Runs only when rows beyond the header exist; if removal fails, it is reported
				// and new rows are still appended after the old ones.
				if (streamsLayout.getChildCount() > 1) {
					try {
						// keep the header, drop the previously added streams
						streamsLayout.removeViews(1, streamsLayout.getChildCount() - 1);
					}
					catch (Exception ex) {
						Crashlytics.logException(new Throwable("llStreams removeViewAt"));
					}
				}
				// Caps the preview at three rows: 10 cached streams give 3 rows, and 2 give 2.
				int count = Math.min(3, ItemCache.getInstance().items.size());
				for (int i = 0; i < count; i++) {
					// Inflated with a null parent, so the row takes its layout params from addView
					// below.
					RelativeLayout view = (RelativeLayout) layoutInflater.inflate(R.layout.list_item_stream_for_dashboard, null);
					ImageView streamThumbnailImageView = (ImageView) view.findViewById(R.id.ivThumbnail);
					TextView streamTitleTextView = (TextView) view.findViewById(R.id.tvStreamTitle);
					TextView streamViewerCountTextView = (TextView) view.findViewById(R.id.tvStreamViewer);
					TextView streamerTextView = (TextView) view.findViewById(R.id.tvStreamer);
					// Every cache entry read here must be a TwitchStream, or the cast throws
					// ClassCastException.
					TwitchStream stream = (TwitchStream) ItemCache.getInstance().items.get(i);
					Crashlytics.log("image load url:" + stream.previewLarge);
					Picasso.with(this)
							.load(stream.previewLarge)
							.into(streamThumbnailImageView, new FeatureImageCallback(this));
					streamTitleTextView.setText(stream.status);
					streamViewerCountTextView.setText(stream.viewers + " viewers");
					streamerTextView.setText(stream.displayName);
					streamsLayout.addView(view);
				}
				// At least one row was just added, so this check always takes the visible branch.
				if (streamsLayout.getChildCount() > 0) {
					streamsLayout.setVisibility(View.VISIBLE);
					streamsLayout.setOnClickListener(new StreamsClickListener(this));
				}
				else {
					streamsLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * player must not be null. An empty string shows a toast instead of searching, but whitespace
	 * is not trimmed, so "  " is searched as given.
	 */
	final void searchPlayer(String player) {
		if (player.length() == 0) {
			Toast.makeText(this, this.getString(R.string.please_input_a_player), Toast.LENGTH_SHORT).show();
		}
		else {
			Intent intent = new Intent(DashboardActivity.this, BrowserActivity.class);
            // Uri.encode percent-escapes the name, so "A B" becomes "A%20B" and spaces or reserved
            // characters cannot break the query.
            String url = "https://www.hotslogs.com/PlayerSearch?Name=" + Uri.encode(player);
            // This key must match the one BrowserActivity reads.
            intent.putExtra("com.belsatro.ui.BrowserActivity.URL", url);
			startActivity(intent);
			AnalyticsTracker.sendEvent("Dashboard", "Click", "Find a Player");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Sent on every start, so returning to this screen counts as another view.
		AnalyticsTracker.sendScreenView("Dashboard");
	}
}
