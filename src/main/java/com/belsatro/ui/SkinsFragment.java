/*
 * Shows the skins tab for one hero. onCreateView sets up a vertical RecyclerView and binds a
 * SkinAdapter to the hero's skins list from HeroRepository. Each time the page becomes visible, a
 * "HeroSkins" screen view is sent.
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

public final class SkinsFragment extends HeroFragment {
    private SkinAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recycler;

    public SkinsFragment() {
    }

    /**
     * Stores heroID under "heroID", the key shared with the other hero tabs.
     */
    public static SkinsFragment newInstance(int heroID) {
        SkinsFragment fragment = new SkinsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("heroID", heroID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(com.belsatro.R.layout.fragment_heroskin, container, false);
        recycler = (RecyclerView) view.findViewById(R.id.rvSkins);
        // Item changes do not change the RecyclerView's own size, so it can skip re-measuring
        // itself on updates.
        recycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        // The adapter keeps the hero's skins list itself, not a copy.
        adapter = new SkinAdapter(HeroRepository.getInstance().getHero(heroID).skins, getActivity());
        recycler.setAdapter(adapter);
        return view;
    }


    @Override
    public final void setUserVisibleHint(boolean visible) {
        // The superclass call runs first; the screen view is sent only on a change to visible.
        super.setUserVisibleHint(visible);
        if (visible) {
            AnalyticsTracker.sendScreenView("HeroSkins"); //Analytic code
        }
    }
}
