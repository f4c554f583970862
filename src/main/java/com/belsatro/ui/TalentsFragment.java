/*
 * Shows the talents tab for one hero. onCreateView finds seven level rows, for levels 1, 4, 7, 10,
 * 13, 16 and 20, and adds one radio-button view per talent to the row for that talent's level, in
 * list order. Each button carries its Talent and its row's description TextView as keyed tags, and
 * each icon loads through Picasso. The save button opens a confirmation dialog through
 * TalentSaveClickListener. A "HeroTalents" screen view is sent whenever the page becomes visible.
 */
package com.belsatro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belsatro.R;
import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.customview.TalentViewHolder;
import com.belsatro.model.HeroRepository;
import com.belsatro.model.Talent;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TalentsFragment extends HeroFragment {
    public TalentsFragment() {
    }

    public static TalentsFragment newInstance(int heroID) {
        TalentsFragment fragment = new TalentsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("heroID", heroID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(com.belsatro.R.layout.fragment_herotalent, container, false);
        // The two id arrays and the two view arrays are parallel. Index 0 is level 1 and index 6
        // is level 20, matching the values in levelIndexMap.
        int levelDescriptionIds[] = {R.id.tvLevelDescription_1, R.id.tvLevelDescription_4, R.id.tvLevelDescription_7,
                            R.id.tvLevelDescription_10, R.id.tvLevelDescription_13, R.id.tvLevelDescription_16,
                            R.id.tvLevelDescription_20};
        TextView levelDescriptions[] = new TextView[7];
        // talents is a raw list; each element must be a Talent, since the loop casts it.
        ArrayList talents = HeroRepository.getInstance().getHero(heroID).talents;
        LinearLayout levelLayouts[] = new LinearLayout[7];
        int levelLayoutIds[] = {R.id.rgLevel_1, R.id.rgLevel_4, R.id.rgLevel_7, R.id.rgLevel_10, R.id.rgLevel_13, R.id.rgLevel_16,
                             R.id.rgLevel_20};

        // maps a hero level to the index of its row
        HashMap levelIndexMap = new HashMap();
        // heroLevel must be one of these keys and box to Integer. Any other value gets null and
        // unboxing throws. E.g. level 13 maps to 4, the rgLevel_13 row.
        levelIndexMap.put(1, 0);
        levelIndexMap.put(4, 1);
        levelIndexMap.put(7, 2);
        levelIndexMap.put(10, 3);
        levelIndexMap.put(13, 4);
        levelIndexMap.put(16, 5);
        levelIndexMap.put(20, 6);


        // Looks up each row and its description once, so the talent loop can index them directly.
        for(int i=0; i<7; i++) {
            levelLayouts[i] = (LinearLayout)view.findViewById(levelLayoutIds[i]);
            levelDescriptions[i] = (TextView)view.findViewById(levelDescriptionIds[i]);
        }


        // Works like a plain while loop over the list; an empty talents list leaves all seven rows
        // empty.
        Iterator iterator = talents.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }


            Talent talent = (Talent) iterator.next();
            // A level-13 talent, for example, gives j = 4, which selects rgLevel_13 and
            // tvLevelDescription_13.
            int j = (Integer) levelIndexMap.get(talent.heroLevel);
            // A new TalentViewHolder is built for each talent, with the activity as its context.
            TalentViewHolder talentView = new TalentViewHolder(getActivity());
            // These ids serve only as tag keys and are the same two for every talent, whatever its
            // level. Readers must use rgLevel_1 to get the Talent and tvLevelDescription_1 to get
            // the TextView. A level-13 talent, for example, stores tvLevelDescription_13's
            // TextView under the key tvLevelDescription_1.
            talentView.radioButton.setTag(R.id.rgLevel_1, talent);
            talentView.radioButton.setTag(R.id.tvLevelDescription_1, levelDescriptions[j]);
            // Talents of the same level stack in that row in the order they appear in the list.
            levelLayouts[j].addView(talentView.rootView);
            Crashlytics.log("image load url:" + talent.iconUrl);
            // Each icon load gets its own TalentsImageListener, which only reports failures.
            Picasso.with(getActivity()).load(talent.iconUrl).into(talentView.icon, new TalentsImageListener(this));
        } while (true);
        ((Button) view.findViewById(R.id.btnSaveTalent)).setOnClickListener(new TalentSaveClickListener(this));
        return view;
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The screen view is sent only on a change to visible, after the superclass call.
        if (visible) {
            AnalyticsTracker.sendScreenView("HeroTalents"); //Analytic code
        }
    }
}
