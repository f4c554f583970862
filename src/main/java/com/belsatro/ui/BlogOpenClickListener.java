/*
 * Opens BrowserActivity on the fixed blog index address when clicked, under the same URL extra key
 * the single-post listener uses; no analytics event is sent.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.view.View;

final class BlogOpenClickListener implements View.OnClickListener {

    final DashboardActivity activity;

    BlogOpenClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(activity, BrowserActivity.class);
        i.putExtra("com.belsatro.ui.BrowserActivity.URL", "http://us.battle.net/heroes/en/blog/");
        activity.startActivity(i);
    }

}
