/*
 * Handles the "Yes" button of the save-talents dialog. It shows the i_am_doing_my_best string as a
 * short toast and records a "Yes" answer; no talent data is read or written here.
 */
package com.belsatro.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belsatro.R;
import com.belsatro.analytics.AnalyticsTracker;

final class TalentSaveYesListener implements DialogInterface.OnClickListener {
    final TalentSaveClickListener saveListener;

    TalentSaveYesListener(TalentSaveClickListener saveClickListener) {
        saveListener = saveClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reaches the activity through the save listener's fragment field, both for the toast
        // context and for the string lookup.
        Toast.makeText(saveListener.fragment.getActivity(), saveListener.fragment.getActivity().getString(R.string.i_am_doing_my_best), Toast.LENGTH_SHORT).show();
        AnalyticsTracker.sendEvent("Question : Talent", "Yes", "");
    }
}
