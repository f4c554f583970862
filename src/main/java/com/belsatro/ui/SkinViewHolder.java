/*
 * Holds one skin row's layout, name, cost and image views, each found once by id. It attaches a
 * SkinClickListener to the row's root view, so a tap opens the zoom screen.
 */
package com.belsatro.ui;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.R;

public final class SkinViewHolder
        extends ViewHolder {
    final TextView cost;
    final ImageView image;
    final LinearLayout layout;
    final TextView name;

    public SkinViewHolder(View view) {
        super(view);
        view.setOnClickListener(new SkinClickListener(this));
        layout = (LinearLayout) view.findViewById(R.id.llSkinItem);
        name = (TextView) view.findViewById(R.id.tvSkinName);
        cost = (TextView) view.findViewById(R.id.tvSkinCost);
        image = (ImageView) view.findViewById(R.id.ivSkin);
    }
}
