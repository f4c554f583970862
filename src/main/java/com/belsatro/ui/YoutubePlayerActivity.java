/*
 * Plays one video. onCreate initializes the YouTubePlayerView with this activity as its listener.
 * When initialization succeeds, the video id from the intent extra is loaded and a
 * PlayerStateListener is attached. getPlayerProvider hands the same view back to
 * BaseYoutubeActivity.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.belsatro.R;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubePlayerActivity extends BaseYoutubeActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youtubeplayer);
		getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.black)));
		YouTubePlayerView youtubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		youtubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
		// When the player is restored it keeps its own state, so the video is loaded and the
		// listener attached only on a fresh start.
		if (!wasRestored) {
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			String youtubeId = bundle.getString("com.belsatro.ui.YoutubePlayerActivity.YoutubeId");
			player.loadVideo(youtubeId);
			player.setPlayerStateChangeListener(new PlayerStateListener(this));
		}
	}

	@Override
	protected final YouTubePlayer.Provider getPlayerProvider() {
		return (YouTubePlayerView) findViewById(R.id.youtube_view);
	}
}
