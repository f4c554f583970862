/*
 * Supplies the five tabs of the hero screen to a ViewPager. The pageTitles array fixes both the
 * tab count and the tab order. getItem maps a position to its title and then creates the matching
 * fragment for the activity's heroId.
 */
package com.belsatro.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class HeroPagerAdapter extends FragmentPagerAdapter {

    final HeroActivity activity;

    private final String heroTitle = "Hero";
    private final String videosTitle = "Videos";
    private final String skillsTitle = "Skills";
    private final String talentsTitle = "Talents";
    private final String skinsTitle = "Skins";

    private final String[] pageTitles = { heroTitle, videosTitle, skillsTitle, talentsTitle, skinsTitle};

    public HeroPagerAdapter(HeroActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Positions outside 0 to 4 throw ArrayIndexOutOfBoundsException.
        return pageTitles[position];
    }

    @Override
    public final int getCount() {
        return pageTitles.length;
    }

    @Override
    public final Fragment getItem(int i) {
        Fragment fragment = null;
        // Choosing by title rather than by position lets pageTitles reorder the tabs without
        // touching this chain; e.g. position 1 gives "Videos" and so a HeroVideosFragment.
        String title = (String) getPageTitle(i);
        if (title.equals(heroTitle)) {
            fragment = HeroHomeFragment.newInstance(activity.heroId);
        } else if (title.equals(skillsTitle)) {
            fragment = HeroSkillsFragment.newInstance(activity.heroId);
        } else if (title.equals(talentsTitle)) {
            fragment = TalentsFragment.newInstance(activity.heroId);
        } else if (title.equals(videosTitle)) {
            fragment = HeroVideosFragment.newInstance(activity.heroId);
        } else if (title.equals(skinsTitle)) {
            fragment = SkinsFragment.newInstance(activity.heroId);
        } else {
            fragment = HeroHomeFragment.newInstance(activity.heroId);
        }
        return fragment;
    }

}
