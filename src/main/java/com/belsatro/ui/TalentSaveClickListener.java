/*
 * Handles the save-talents button. It logs a click, then shows a Yes/No dialog. Each button
 * listener receives this object and reaches the fragment through it for a context.
 */
package com.belsatro.ui;

import android.app.AlertDialog;
import android.view.View;

import com.belsatro.analytics.AnalyticsTracker;

final class TalentSaveClickListener implements View.OnClickListener {
    final TalentsFragment fragment;

    TalentSaveClickListener(TalentsFragment talentsFragment) {
        fragment = talentsFragment;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.sendEvent("HeroTalents", "Click", "SAVE");
        // The dialog is built on the fragment's activity, so the click must come while the
        // fragment is attached and getActivity is not null.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(fragment.getActivity());
        builder.setMessage("Do you want to save your hero talents?\n(I'm trying. ^^)")
               .setPositiveButton("Yes", new TalentSaveYesListener(this))
               .setNegativeButton("No", new TalentSaveNoListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
