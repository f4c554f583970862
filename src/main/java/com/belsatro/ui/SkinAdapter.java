/*
 * Lists a hero's skins. onCreateViewHolder inflates list_item_skin into a SkinViewHolder.
 * onBindViewHolder sets the skin's name and a "Cost: " label, and loads its image through Picasso
 * with SkinImageListener. The list is kept by reference, and its elements are cast to Skin.
 */
package com.belsatro.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.belsatro.model.Skin;
import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

public final class SkinAdapter extends Adapter {
    private final Context context;
    private final ArrayList skins;

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        SkinViewHolder holder = (SkinViewHolder) viewHolder;
        Skin skin = (Skin) skins.get(i);
        // The Skin is stored as the tag of llSkinItem, so the row carries its own skin.
        holder.layout.setTag(skin);
        AppLog.checkLoggable("SkinAdapter");
        holder.name.setText(skin.name);
        // A cost of 750 shows as "Cost: 750", the same text SkinClickListener sends to the zoom
        // screen.
        holder.cost.setText("Cost: " + skin.cost);
        Crashlytics.log("image load url:" + skin.url);
        Picasso.with(context).load(skin.url).into(holder.image, new SkinImageListener(this));
    }
    // Create new views (invoked by the layout manager)
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup container, int i) {
        // create a new view
        View view = LayoutInflater.from(container.getContext())
                                  .inflate(com.belsatro.R.layout.list_item_skin, container, false);
        return new SkinViewHolder(view);
    }

    public SkinAdapter(ArrayList skinList, Context ctx) {
        skins = skinList;
        context = ctx;
    }

    @Override
    public final int getItemCount() {
        return skins.size();
    }

}
