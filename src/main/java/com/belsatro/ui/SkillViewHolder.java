/*
 * Holds the views of one skill row, found once by id when the row is created, so binding does not
 * search the view tree again. The row's root view gets a SkillClickListener, which reads the
 * clicked view's tag to start the skill video.
 */
package com.belsatro.ui;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.R;

public final class SkillViewHolder
        extends ViewHolder {
    final LinearLayout layout;
    final ImageView icon, videoPlayIcon;
    final TextView additionalDescription, category, cooldown, description, homepageDescription, hotkey, mana, name;

    public SkillViewHolder(View view) {
        super(view);
        // One listener is made per created row; it reads the tag at click time, so a recycled row
        // needs no new listener.
        view.setOnClickListener(new SkillClickListener(this));
        layout = (LinearLayout) view.findViewById(R.id.llSkill);
        category = (TextView) view.findViewById(R.id.tvSkillCategory);
        icon = (ImageView) view.findViewById(R.id.ivSkillIcon);
        videoPlayIcon = (ImageView) view.findViewById(R.id.ivVideoPlayIcon);
        hotkey = (TextView) view.findViewById(R.id.tvSkillHotkey);
        name = (TextView) view.findViewById(R.id.tvSkillName);
        // These tvMana and tvCooldown views come from the skill item layout, not from the hero
        // stat views of the same id on the home tab.
        mana = (TextView) view.findViewById(R.id.tvMana);
        cooldown = (TextView) view.findViewById(R.id.tvCooldown);
        description = (TextView) view.findViewById(R.id.tvSkillDescription);
        additionalDescription = (TextView) view.findViewById(R.id.tvSkillAdditionalDescription);
        homepageDescription = (TextView) view.findViewById(R.id.tvSkillHomepageDescription);
    }
}
