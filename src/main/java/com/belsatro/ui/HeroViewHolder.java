/*
 * The HeroClickListener is set once per cell and reads the tag that each bind replaces, so a
 * recycled cell opens the hero it now shows.
 */
package com.belsatro.ui;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatro.R;

/**
 * Caches the views of one list_item_hero cell.
 */
public final class HeroViewHolder extends ViewHolder {
    final ImageView image;
    final TextView name;

    public HeroViewHolder(View view) {
        super(view);
        view.setOnClickListener(new HeroClickListener());
        image = (ImageView) view.findViewById(R.id.ivHero);
        name = (TextView) view.findViewById(R.id.tvHeroName);
    }
}
