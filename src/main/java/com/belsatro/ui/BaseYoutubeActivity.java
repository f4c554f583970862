/*
 * Subclasses supply the player provider through getPlayerProvider. A recoverable failure shows the
 * result's own dialog under request code 1. When that dialog returns, onActivityResult initializes
 * the same provider again with this activity as listener, so a repeat failure takes the same path.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Player screen base: tells the user when the player fails to initialize, and initializes it
 * again when the user comes back from the recovery the failure offers.
 */
public abstract class BaseYoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // Unrecoverable errors end here with a long toast, and no retry follows.
            Toast.makeText(this, "There was an error initializing the video player (" + result + ")", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries for any resultCode, a cancelled dialog included.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            getPlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    protected abstract YouTubePlayer.Provider getPlayerProvider();
}
