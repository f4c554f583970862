/*
 * Every state callback uses the "YoutubePlayerActivity" tag. Most only call AppLog.checkLoggable,
 * onLoaded logs the video id at info level, and onError logs the reason as an error and passes it
 * on.
 */
package com.belsatro.ui;

import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Logs the player's states; a player error is also reported to Crashlytics.
 */
final class PlayerStateListener implements YouTubePlayer.PlayerStateChangeListener {
    final YoutubePlayerActivity activity;

    PlayerStateListener(YoutubePlayerActivity youtubePlayerActivity) {
        activity = youtubePlayerActivity;
    }

    @Override
    public final void onLoading() {
        AppLog.checkLoggable("YoutubePlayerActivity");
    }

    @Override
    public final void onLoaded(String videoId) {
        AppLog.logInfo("YoutubePlayerActivity", "onLoaded:" + videoId);
    }

    @Override
    public final void onAdStarted() {
        AppLog.checkLoggable("YoutubePlayerActivity");
    }

    @Override
    public final void onVideoStarted() {
        AppLog.checkLoggable("YoutubePlayerActivity");
    }

    @Override
    public final void onVideoEnded() {
        AppLog.checkLoggable("YoutubePlayerActivity");
    }

    @Override
    public final void onError(YouTubePlayer.ErrorReason reason) {
        AppLog.logError("YoutubePlayerActivity", "onError:" + reason);
        // The Throwable is built only to carry the reason into Crashlytics and is never thrown.
        Crashlytics.logException(new Throwable("YoutubePlayer error:" + reason));
    }
}
