/*
 * Builds the home tab for one hero. onCreateView looks the hero up in HeroRepository by heroID and
 * fills a fixed layout with the hero's portrait, price, role and universe icons, description, four
 * gauge images and base stats. It then shows the hero's basic skill as a trait card, or hides that
 * card when there is none. Images load asynchronously through Picasso, and HeroHomeImageListener
 * and HeroHomeSkillImageListener only report failures. The video frame carries the Hero as its
 * tag, so onClick can start YoutubePlayerActivity with that hero's video URL. Each time the page
 * becomes visible, a screen view is sent.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belsatro.R;
import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.model.Hero;
import com.belsatro.model.HeroRepository;
import com.belsatro.model.Skill;
import com.crashlytics.android.Crashlytics;

public final class HeroHomeFragment extends HeroFragment implements View.OnClickListener {

  /**
   * Stores heroID in the arguments Bundle under "heroID", the same key the skills, skins and
   * talents fragments use, so the value comes back with the arguments when the fragment is
   * re-created.
   */
  public static HeroHomeFragment newInstance(int heroID) {
    HeroHomeFragment heroHomeFragment = new HeroHomeFragment();
    Bundle b = new Bundle();
    b.putInt("heroID", heroID);
    heroHomeFragment.setArguments(b);
    return heroHomeFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_herohome, container, false);

    // The hero is used below with no null check, so heroID must name a hero that the repository
    // returns.
    Hero hero = HeroRepository.getInstance().getHero(heroID);

    ImageView heroImageIv =(ImageView)rootView.findViewById(R.id.ivImage);
    // The URL goes into the Crashlytics log before the load starts, so a later reported "image
    // load error" has the attempted URL in its log trail.
    Crashlytics.log("image load url:" + hero.imageUrl);
    Picasso.with(heroImageIv.getContext()).load(hero.imageUrl).into(heroImageIv,new HeroHomeImageListener(this));
    FrameLayout flVideoPlay = (FrameLayout) rootView.findViewById(R.id.flVideoPlay);
    // The tag carries the hero to onClick, which casts it back instead of looking it up again.
    flVideoPlay.setTag(hero);
    flVideoPlay.setOnClickListener(this);

    //insert hero value
    ((TextView)rootView.findViewById(R.id.tvName)).setText(hero.name);
    ((TextView)rootView.findViewById(R.id.tvPrice)).setText(hero.gold + " " + hero.battleCoin);

    ((TextView)rootView.findViewById(R.id.tvNickname)).setText(hero.nickname);
    ((ImageView)rootView.findViewById(R.id.ivRole)).setImageResource(hero.roleImageResource);
    ((ImageView)rootView.findViewById(R.id.ivUniverse)).setImageResource(hero.universeImageResource);
    ((TextView)rootView.findViewById(R.id.tvDescription)).setText(hero.description);

    // There are eleven gauge drawables, indexed by value, so damage, utility, survivability and
    // complexity must each be 0 to 10; a damage of 7, for example, selects bg_gauge_7 as the
    // ivDamage background.
    int[] imageGaugeID = {R.drawable.bg_gauge_0, R.drawable.bg_gauge_1, R.drawable.bg_gauge_2,
                          R.drawable.bg_gauge_3, R.drawable.bg_gauge_4, R.drawable.bg_gauge_5,
                          R.drawable.bg_gauge_6, R.drawable.bg_gauge_7, R.drawable.bg_gauge_8,
                          R.drawable.bg_gauge_9, R.drawable.bg_gauge_10};

    ((ImageView)rootView.findViewById(R.id.ivDamage)).setBackgroundResource(imageGaugeID[hero.damage]);
    ((ImageView)rootView.findViewById(R.id.ivUtility)).setBackgroundResource(imageGaugeID[hero.utility]);
    ((ImageView)rootView.findViewById(R.id.ivSurvivability)).setBackgroundResource(imageGaugeID[hero.survivability]);
    ((ImageView)rootView.findViewById(R.id.ivComplexity)).setBackgroundResource(imageGaugeID[hero.complexity]);

    ((TextView)rootView.findViewById(R.id.tvAttackDamage)).setText(hero.attackDamage + " (+"+ hero.attackDamagePerLevel +")");
    ((TextView)rootView.findViewById(R.id.tvAttackSpeed)).setText(hero.attackSpeed + "");
    ((TextView)rootView.findViewById(R.id.tvAttackRange)).setText(hero.attackRange + "");
    ((TextView)rootView.findViewById(R.id.tvHp)).setText(hero.hp + " (+" + hero.hpPerLevel + ")");
    ((TextView)rootView.findViewById(R.id.tvHpRegen)).setText(hero.hpRegen + " (+" + hero.hpRegenPerLevel + ")");
    ((TextView)rootView.findViewById(R.id.tvMana)).setText(hero.mana + " (+" + hero.manaPerLevel + ")");
    ((TextView)rootView.findViewById(R.id.tvManaRegen)).setText(hero.manaRegen + " (+" + hero.manaRegenPerLevel + ")");
    ((TextView)rootView.findViewById(R.id.tvSpeed)).setText(hero.speed + "");

    // The basic skill appears here as a "HERO TRAIT" card; when findBasicSkill returns null, the
    // whole llSkill card is hidden instead.
    Skill skill = hero.findBasicSkill();
    if(skill != null){
      /*아이콘 이미지 넣기*/

      ((TextView)rootView.findViewById(R.id.tvSkillCategory)).setText("HERO TRAIT");
      ImageView ivSkillIv =(ImageView)rootView.findViewById(R.id.ivSkillIcon);
      Crashlytics.log("image load url:"+skill.iconUrl);
      // Uses the portrait's context, which belongs to the same inflated view tree. The trait card
      // hides the hotkey, play icon, energy row and extra descriptions, because only the name,
      // icon and description are filled.
      Picasso.with(heroImageIv.getContext()).load(skill.iconUrl).into(ivSkillIv,new HeroHomeSkillImageListener(this));
      (rootView.findViewById(R.id.tvSkillHotkey)).setVisibility(View.GONE);
      ((TextView)rootView.findViewById(R.id.tvSkillName)).setText(skill.name + "");
      (rootView.findViewById(R.id.ivVideoPlayIcon)).setVisibility(View.GONE);
      (rootView.findViewById(R.id.llUsedEnergy)).setVisibility(View.GONE);
      ((TextView)rootView.findViewById(R.id.tvSkillDescription)).setText(skill.description + "");
      ((TextView)rootView.findViewById(R.id.tvSkillAdditionalDescription)).setVisibility(View.GONE);
      ((TextView)rootView.findViewById(R.id.tvSkillHomepageDescription)).setVisibility(View.GONE);
    }else {
      LinearLayout llSkill = (LinearLayout)rootView.findViewById(R.id.llSkill);
      llSkill.setVisibility(View.GONE);
    }

    return rootView;
  }

  @Override
  public void onClick(View view) {
    // Only flVideoPlay registers this fragment as its click listener, so any other id falls
    // through the switch with no effect.
    switch(view.getId()) {
      case R.id.flVideoPlay:
        Hero hero = (Hero)view.getTag();
        String videoURL = hero.videoUrl;
        // The event label ends with the hero's name, after "Watch Hero Video-".
        AnalyticsTracker.sendEvent("HeroHome", "Click", String.format("Watch Hero Video-%s",hero.name));
        Intent intent = new Intent(getActivity(), YoutubePlayerActivity.class);
        // The video URL travels unchanged as a string extra, and the player is started from this
        // fragment's activity.
        intent.putExtra("com.belsatro.ui.YoutubePlayerActivity.YoutubeId", videoURL);
        startActivity(intent);
        break;
    }
  }

  @Override
  public void setUserVisibleHint(boolean visible) {
    // The superclass call keeps the fragment's own visibility handling. A screen view is sent on
    // every change to visible and none when the page is hidden.
    super.setUserVisibleHint(visible);

    if (visible) {
      AnalyticsTracker.sendScreenView("HeroHome");
    }
  }
}
