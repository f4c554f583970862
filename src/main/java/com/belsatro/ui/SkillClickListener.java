package com.belsatro.ui;

import android.content.Intent;
import android.view.View;

import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.model.Skill;

/**
 * Plays the skill video unless videoUrl is "n/a" in any letter case, matching the hidden play
 * icon. Starts the player from the clicked row's context.
 */
final class SkillClickListener implements View.OnClickListener {
    final SkillViewHolder holder;

    SkillClickListener(SkillViewHolder viewHolder) {
        holder = viewHolder;
    }

  @Override
  public final void onClick(View view) {
    Skill skill = (Skill) view.getTag();
    String url = skill.videoUrl;
    if (!skill.videoUrl.equalsIgnoreCase("n/a")) {
      AnalyticsTracker.sendEvent("HeroSkills", "Click", String.format("Watch Skill Video-%s",skill.name)); //Analytic code
      Intent intent = new Intent(view.getContext(), YoutubePlayerActivity.class);
      intent.putExtra("com.belsatro.ui.YoutubePlayerActivity.YoutubeId", url);
      view.getContext().startActivity(intent);
    }
  }
}
