// Stand-in for the YouTube player library's view: initializing always succeeds with a player that
// shows the loaded video id as text and reports the load to the state listener on the main thread.
// No video is played.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(0xFFFFFFFF);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Calls back at once, before initialize returns; the real view reports later, after
        // connecting to the YouTube service.
        listener.onInitializationSuccess(this, new Player(), false);
    }

    final class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;

        @Override
        public void loadVideo(final String videoId) {
            setText(videoId);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) {
                        stateListener.onLoading();
                        stateListener.onLoaded(videoId);
                    }
                }
            });
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }
    }
}
