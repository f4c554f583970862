/*
 * Lists a hero's skills in a RecyclerView. onCreateViewHolder inflates list_item_skill into a
 * SkillViewHolder, and onBindViewHolder fills that holder from the Skill at the given position. It
 * adds a section header on the first row and wherever the category changes. The list is kept by
 * reference, and its elements are cast to Skill.
 */
package com.belsatro.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.belsatro.model.Skill;
import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

public final class HeroSkillsAdapter extends Adapter {
    private final Context context;
    /**
     * This is a raw list; each element must be a Skill, since binding casts it.
     */
    private final ArrayList skills;

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        SkillViewHolder holder = (SkillViewHolder) viewHolder;
        Skill skill = (Skill) skills.get(i);
        AppLog.checkLoggable("HeroSkillsAdapter");
        // The skill goes on the llSkill layout's tag, so the row carries its own Skill.
        holder.layout.setTag(skill);

        // Rows are recycled, so the header is hidden first and shown only where needed; otherwise
        // a reused row would keep an old header. With categories A, A, B, B, rows 0 and 2 get
        // headers: "PRIMARY ABILITIES" and "HEROIC ABILITIES".
        holder.category.setVisibility(View.GONE);
        if (i == 0) {
            holder.category.setText("PRIMARY ABILITIES");
            holder.category.setVisibility(View.VISIBLE);
        } else {
            Skill previousSkill = (Skill) skills.get(i - 1);
            // Any category change between neighbouring rows labels the header "HEROIC ABILITIES",
            // whatever the new category is.
            if (skill.category != previousSkill.category) {
                holder.category.setText("HEROIC ABILITIES");
                holder.category.setVisibility(View.VISIBLE);
            }
        }
        //image loading
        Crashlytics.log("image load url:" + skill.iconUrl);
        Picasso.with(context).load(skill.iconUrl).into(holder.icon, new HeroSkillsImageListener(this));
        // A hotkey of Q reads "(Q) ".
        holder.hotkey.setText("(" + skill.hotkey + ") ");
        holder.name.setText(skill.name);
        holder.mana.setText(skill.mana);
        holder.cooldown.setText(skill.cooldown);
        holder.description.setText(skill.description);
        holder.additionalDescription.setVisibility(View.GONE);
        holder.homepageDescription.setVisibility(View.GONE);
        // The play icon is reset to visible first, for the same recycling reason. A videoUrl of
        // "n/a" in any letter case hides it, the same test SkillClickListener applies before
        // playing. videoUrl must not be null.
        holder.videoPlayIcon.setVisibility(View.VISIBLE);
        if (skill.videoUrl.equalsIgnoreCase("n/a")) {
            holder.videoPlayIcon.setVisibility(View.GONE);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup container, int i) {
        // create a new view
        View view = LayoutInflater.from(container.getContext())
                                  .inflate(com.belsatro.R.layout.list_item_skill,container, false);
        return new SkillViewHolder(view);
    }
    public HeroSkillsAdapter(ArrayList skillList, Context ctx) {
        skills = skillList;
        context = ctx;
    }
    @Override
    public final int getItemCount() {
        return skills.size();
    }
}
