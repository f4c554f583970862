/*
 * Keeps talent radio buttons mutually exclusive across rows that each sit in their own layout
 * under one LinearLayout. On any check change it unchecks the radio button in every sibling row,
 * then reapplies the new state to the button that changed. It writes the talent's name and
 * description into a TextView stored on that button as a tag, and reports a click event.
 */
package com.belsatro.customview;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belsatro.R;
import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.model.Talent;
import com.belsatro.update.AppLog;

final class TalentCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final TalentViewHolder owner;

    TalentCheckedListener(TalentViewHolder holder) {
        owner = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        final LinearLayout group = (LinearLayout) owner.rootView.getParent();
        // loop and de-select all of them first.
        if (group != null) {
            int cnt = group.getChildCount();
            AppLog.logInfo("jdoe42", "child cnt:" + cnt);
            for (int i = 0; i < cnt; i++) {
                View v = group.getChildAt(i);

                // Every child of the group must hold a radioButton1 view, since the lookup result
                // is used without a null check.
                RadioButton rb = (RadioButton) v.findViewById(R.id.radioButton1);
                rb.setChecked(false);
            }
        }

        // update current one
        buttonView.setChecked(isChecked);
        // update description text
        Talent t = (Talent) buttonView.getTag(R.id.rgLevel_1);
        // The button must carry both tags, set by whoever builds the rows: rgLevel_1 holds the
        // Talent and tvLevelDescription_1 the TextView to update.
        TextView tv = (TextView) buttonView.getTag(R.id.tvLevelDescription_1);
        tv.setText(t.name + " : " + t.description);

        AnalyticsTracker.sendEvent("HeroTalents", "Click", "Talent Icon");
    }
}
