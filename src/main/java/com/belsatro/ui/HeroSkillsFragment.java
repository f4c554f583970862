/*
 * Shows the skills tab for one hero. onCreateView inflates a RecyclerView with a vertical
 * LinearLayoutManager and binds a HeroSkillsAdapter to the hero's non-basic skills, leaving the
 * basic skill to the home tab's trait card. A "HeroSkills" screen view is sent whenever the page
 * becomes visible.
 */
package com.belsatro.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsatro.R;
import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.model.HeroRepository;

public final class HeroSkillsFragment extends HeroFragment {
    private HeroSkillsAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recycler;

    public HeroSkillsFragment() {
    }

    /**
     * Uses the same "heroID" argument key as the other hero tabs.
     */
    public static HeroSkillsFragment newInstance(int heroID) {
        HeroSkillsFragment fragment = new HeroSkillsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("heroID", heroID);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(com.belsatro.R.layout.fragment_heroskill, container, false);
        recycler = (RecyclerView) view.findViewById(R.id.rvSkills);
        // Tells RecyclerView that changes to its items do not change its own size, so it need not
        // re-measure itself when items are updated.
        recycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        // Each call builds a new adapter for this activity.
        adapter = new HeroSkillsAdapter(HeroRepository.getInstance().getHero(heroID).getNonBasicSkills(),
                                                                              getActivity());
        recycler.setAdapter(adapter);
        return view;
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            AnalyticsTracker.sendScreenView("HeroSkills"); //Analytic code
        }
    }
}
