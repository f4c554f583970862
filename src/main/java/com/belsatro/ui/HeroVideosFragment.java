/*
 * Rebuilds the videos list from HeroRepository each time the view is created and shows their
 * titles in a simple ListView. VideoClickListener reads the same videos field by row position, so
 * the titles must keep the order of videos. newInstance stores the hero id under the "heroID"
 * argument.
 */
package com.belsatro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belsatro.R;
import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.model.Hero;
import com.belsatro.model.HeroRepository;
import com.belsatro.model.Skill;
import com.belsatro.model.Video;

import java.util.ArrayList;

/**
 * Videos tab: the hero's own video and each skill video that is not "n/a", a row each.
 */
public final class HeroVideosFragment extends HeroFragment {
    final ArrayList videos = new ArrayList();

    public HeroVideosFragment() {
    }

    public static HeroVideosFragment newInstance(int heroID) {
        HeroVideosFragment fragment = new HeroVideosFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("heroID", heroID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_herovideo, container, false);
        Hero hero = HeroRepository.getInstance().getHero(heroID);
        // The list is a field and onCreateView runs again when the view is recreated, so without
        // clearing it the rows would repeat.
        videos.clear();
        // The hero's own video is always row 0, and it skips the "n/a" test that skills get.
        addVideo(hero.videoUrl, hero.name);
        for (Object o : hero.skills) {
            Skill skill = (Skill) o;
            // Case is ignored, so "N/A" is skipped too.
            if (!skill.videoUrl.equalsIgnoreCase("n/a")) {
                addVideo(skill.videoUrl, skill.name);
            }
        }
        // Built in the same order as videos, so a row's position indexes both lists.
        ArrayList titles = new ArrayList();
        for (Object o : videos) {
            titles.add(((Video) o).title);
        }
        ListView list = (ListView) view.findViewById(R.id.lvVideos);
        list.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new VideoClickListener(this));
        return view;
    }

    private void addVideo(String youtubeId, String title) {
        Video video = new Video();
        video.youtubeId = youtubeId;
        video.title = title;
        video.heroId = heroID;
        videos.add(video);
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Only becoming visible sends a screen view.
        if (visible) {
            AnalyticsTracker.sendScreenView("HeroVideos"); //Analytic code
        }
    }
}
