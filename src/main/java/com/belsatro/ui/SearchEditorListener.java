/*
 * Runs the same trimmed player search as the search button when the keyboard's search action
 * fires. Returning true consumes only that action; other actions return false and get default
 * handling.
 */
package com.belsatro.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorListener implements TextView.OnEditorActionListener {

    final DashboardActivity activity;

    SearchEditorListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchPlayer(activity.playerInput.getText().toString().trim());
            result = true;
        }
        return result;
    }

}
