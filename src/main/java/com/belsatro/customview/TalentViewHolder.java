/*
 * Inflates one talent row from the talent_radio_button layout, keeps its root, radio button and
 * icon views, and attaches the listener that manages checks.
 */
package com.belsatro.customview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.belsatro.R;

public final class TalentViewHolder {
    public final View rootView;
    public final RadioButton radioButton;
    public final ImageView icon;

    public TalentViewHolder(Context ctx) {
        rootView = View.inflate(ctx, R.layout.talent_radio_button, null);
        radioButton = (RadioButton) rootView.findViewById(R.id.radioButton1);
        icon = (ImageView) rootView.findViewById(R.id.imageView1);
        // The listener reads rootView's parent, so the row must be added to its group before
        // checks happen.
        radioButton.setOnCheckedChangeListener(new TalentCheckedListener(this));
    }
}
