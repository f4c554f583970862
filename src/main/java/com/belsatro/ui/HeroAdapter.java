/*
 * Binds a raw list of Hero objects, held by reference, into list_item_hero cells kept by
 * HeroViewHolder.
 */
package com.belsatro.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsatro.R;
import com.belsatro.model.Hero;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The hero list's grid: each cell shows a hero's thumbnail and name.
 */
public final class HeroAdapter extends Adapter {
    private final Context context;
    private final ArrayList heroes;

    public HeroAdapter(ArrayList heroList, Context ctx) {
        heroes = heroList;
        context = ctx;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        HeroViewHolder holder = (HeroViewHolder) viewHolder;
        // The list is raw, so any element that is not a Hero fails this cast.
        Hero hero = (Hero) heroes.get(i);
        // HeroClickListener reads the Hero back from this tag.
        holder.itemView.setTag(hero);
        holder.name.setText(hero.name);
        // Picasso loads asynchronously, and binding a recycled cell replaces the earlier request
        // for that ImageView.
        Picasso.with(context).load(hero.thumbnailUrl).into(holder.image);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup container, int i) {
        View view = LayoutInflater.from(container.getContext())
                                  .inflate(R.layout.list_item_hero, container, false);
        return new HeroViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return heroes.size();
    }
}
