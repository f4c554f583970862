/*
 * Rows map to videos by position because HeroVideosFragment builds its titles in the order of its
 * videos list. An analytics event labelled "Watch Video-" plus the title is sent before
 * YoutubePlayerActivity starts with the YouTube id as an extra.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.model.Video;

/**
 * Plays the tapped video of the Videos tab.
 */
final class VideoClickListener implements AdapterView.OnItemClickListener {
    final HeroVideosFragment fragment;

    VideoClickListener(HeroVideosFragment heroVideosFragment) {
        fragment = heroVideosFragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Video video = (Video) fragment.videos.get(position);
        AnalyticsTracker.sendEvent("HeroVideos", "Click", String.format("Watch Video-%s", video.title)); //Analytic code
        Intent intent = new Intent(fragment.getActivity(), YoutubePlayerActivity.class);
        intent.putExtra("com.belsatro.ui.YoutubePlayerActivity.YoutubeId", video.youtubeId);
        fragment.startActivity(intent);
    }
}
