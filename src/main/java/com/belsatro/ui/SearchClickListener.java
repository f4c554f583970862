/*
 * Starts a player search with the input field's text, trimmed of surrounding whitespace, when the
 * search control is clicked.
 */
package com.belsatro.ui;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {

    final DashboardActivity activity;

    SearchClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchPlayer(activity.playerInput.getText().toString().trim());
    }

}
