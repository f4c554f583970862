/*
 * Relies on the tag set by StreamAdapter. The url travels under the extra key
 * "com.belsatro.ui.BrowserActivity.URL", and a Streams/Click event labelled "Stream-" plus the
 * display name is sent after startActivity.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.view.View;

import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.model.TwitchStream;

/**
 * Opens the tapped stream's page in BrowserActivity.
 */
final class StreamClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        TwitchStream stream = (TwitchStream) view.getTag();
        Intent i = new Intent(view.getContext(), BrowserActivity.class);
        i.putExtra("com.belsatro.ui.BrowserActivity.URL", stream.url);
        view.getContext().startActivity(i);
        AnalyticsTracker.sendEvent("Streams", "Click", String.format("Stream-%s", stream.displayName));
    }
}
