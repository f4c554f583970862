/*
 * Handles the "No" button of the save-talents dialog. It shows the oh_oops string as a short toast
 * and records a "No" answer; nothing else changes.
 */
package com.belsatro.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belsatro.R;
import com.belsatro.analytics.AnalyticsTracker;

final class TalentSaveNoListener implements DialogInterface.OnClickListener {
    final TalentSaveClickListener saveListener;

    TalentSaveNoListener(TalentSaveClickListener saveClickListener) {
        saveListener = saveClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reaches the activity through the save listener's fragment field, both for the toast
        // context and for the string lookup.
        Toast.makeText(saveListener.fragment.getActivity(), saveListener.fragment.getActivity().getString(R.string.oh_oops), Toast.LENGTH_SHORT).show();
        AnalyticsTracker.sendEvent("Question : Talent", "No", "");
    }
}
