/*
 * Walks the hero screens the way a user reaches them: the dashboard's all button to the hero list,
 * a tap to a hero page, then its five ViewPager tabs, the skin zoom and the video player. Helpers
 * open screens by clicking through rather than starting them directly, and tab() and row() poll
 * with idleUntil until a view is shown or a list row is bound, since fragments and RecyclerView
 * rows appear only after the looper runs. Assertions read hero data from the shared
 * HeroRepository, so the one test that edits a hero puts it back in a finally block.
 */
package com.belsatro.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belsatro.AppTestBase;
import com.belsatro.R;
import com.belsatro.model.Hero;
import com.belsatro.model.HeroRepository;
import com.belsatro.model.Skill;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HeroTest extends AppTestBase {
    /**
     * The extra key YoutubePlayerActivity reads the video from.
     */
    private static final String VIDEO = "com.belsatro.ui.YoutubePlayerActivity.YoutubeId";

    private static Hero hero(int id) {
        return HeroRepository.getInstance().getHero(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int visibility(View parent, int id) {
        return parent.findViewById(id).getVisibility();
    }

    private static int resource(View view) {
        // Gives the resource id a view's image was created from, reading the background if set and
        // otherwise the ImageView's drawable.
        return shadowOf(view.getBackground() != null ? view.getBackground() : ((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The hero list as the dashboard's "all" button opens it. */
    private HeroesActivity openHeroList() {
        DashboardActivity dashboard = launch();
        idleUntil(() -> dashboard.rotationLayout.getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.ibAll).performClick();
        HeroesActivity heroes = next(dashboard, HeroesActivity.class);
        RecyclerView grid = (RecyclerView) heroes.findViewById(R.id.rv_heroes);
        // Waits until all heroes have grid cells, so getChildAt(id) below finds any hero's cell.
        idleUntil(() -> grid.getChildCount() == HeroRepository.getInstance().heroes.size());
        return heroes;
    }

    /** The hero page as a tap in the hero list opens it. */
    private HeroActivity openHero(int id) {
        HeroesActivity heroes = openHeroList();
        ((RecyclerView) heroes.findViewById(R.id.rv_heroes)).getChildAt(id).performClick();
        return next(heroes, HeroActivity.class);
    }

    /** Shows a tab of the hero page and returns its view. */
    private static View tab(HeroActivity activity, int position, int viewId) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position);
        // The tab's fragment view appears only after the looper runs, so this polls until it
        // exists and is shown.
        idleUntil(() -> activity.findViewById(viewId) != null && activity.findViewById(viewId).isShown());
        return activity.findViewById(viewId);
    }

    /** A row of a list, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView binds only rows near the screen, so the row is scrolled to and then waited
        // for by adapter position.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void heroListShowsEveryHeroInColumnsThatFitTheWidth() {
        HeroesActivity heroes = openHeroList();
        RecyclerView grid = (RecyclerView) heroes.findViewById(R.id.rv_heroes);
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("Brakka", text(grid.getChildAt(0), R.id.tvHeroName));
        idleUntil(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.ivHero)).getDrawable() != null);
        // Columns are 100 dp wide and the span count is the whole number that fit: a 320-pixel
        // grid at density 1 gives 320 / 100 = 3 columns.
        int columnWidth = Math.round(100 * heroes.getResources().getDisplayMetrics().density);
        assertEquals(grid.getWidth() / columnWidth, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        grid.getChildAt(5).performClick();
        // The sixth cell opens HERO_ID 5.
        assertEquals(5, started(heroes, HeroActivity.class).getIntExtra("HERO_ID", -1));
    }

    @Test
    public void heroPageShowsNameMoreLinkAndFiveTabs() {
        HeroActivity activity = openHero(0);
        assertEquals("Brakka", ((TextView) activity.findViewById(R.id.tvHeroName)).getText().toString());
        activity.findViewById(R.id.btnMoreHero).performClick();
        // The More link opens the hero's heroDetail URL in the in-app browser.
        assertEquals(hero(0).heroDetail,
                started(activity, BrowserActivity.class).getStringExtra("com.belsatro.ui.BrowserActivity.URL"));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        String[] titles = {"Hero", "Videos", "Skills", "Talents", "Skins"};
        Class<?>[] fragments = {HeroHomeFragment.class, HeroVideosFragment.class, HeroSkillsFragment.class,
                TalentsFragment.class, SkinsFragment.class};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            // Each tab fragment is built for its position with the hero's id as its heroID
            // argument.
            HeroFragment fragment = (HeroFragment) ((HeroPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(fragments[i], fragment.getClass());
            assertEquals(0, fragment.getArguments().getInt("heroID"));
        }
    }

    @Test
    public void blankHeroDetailHidesMoreLink() {
        HeroActivity activity = openHero(3);
        // Hero 3's shipped heroDetail is empty, so the More button is hidden.
        assertEquals("", hero(3).heroDetail);
        assertEquals(View.GONE, activity.findViewById(R.id.btnMoreHero).getVisibility());
    }

    @Test
    public void overviewTabShowsTheHeroAndPlaysItsVideo() {
        HeroActivity activity = openHero(0);
        View root = tab(activity, 0, R.id.tvName).getRootView();
        Hero hero = hero(0);
        assertEquals("Brakka", text(root, R.id.tvName));
        assertEquals("10000 gold 750 battleCoin", text(root, R.id.tvPrice));
        assertEquals("The Iron Wall", text(root, R.id.tvNickname));
        assertEquals(R.drawable.ic_warrier, resource(root.findViewById(R.id.ivRole)));
        assertEquals(R.drawable.ic_warcraft, resource(root.findViewById(R.id.ivUniverse)));
        assertEquals(hero.description, text(root, R.id.tvDescription));
        // Eleven gauge drawables for values 0 to 10; damage and complexity index the array
        // directly, so the shipped values lie in that range.
        int[] gauges = {R.drawable.bg_gauge_0, R.drawable.bg_gauge_1, R.drawable.bg_gauge_2, R.drawable.bg_gauge_3,
                R.drawable.bg_gauge_4, R.drawable.bg_gauge_5, R.drawable.bg_gauge_6, R.drawable.bg_gauge_7,
                R.drawable.bg_gauge_8, R.drawable.bg_gauge_9, R.drawable.bg_gauge_10};
        assertEquals(gauges[hero.damage], resource(root.findViewById(R.id.ivDamage)));
        assertEquals(gauges[hero.complexity], resource(root.findViewById(R.id.ivComplexity)));
        // Attack damage and HP show the base value with the per-level gain in brackets, both as
        // decimals.
        assertEquals("68.0 (+4.0)", text(root, R.id.tvAttackDamage));
        assertEquals("1753.0 (+120.0)", text(root, R.id.tvHp));
        assertEquals("4.84", text(root, R.id.tvSpeed));
        // The overview's skill row shows the hero trait, with its hotkey, video icon, energy cost
        // and extra descriptions hidden.
        assertEquals("HERO TRAIT", text(root, R.id.tvSkillCategory));
        assertEquals("Brakka's Resolve", text(root, R.id.tvSkillName));
        for (int hidden : new int[] {R.id.tvSkillHotkey, R.id.ivVideoPlayIcon, R.id.llUsedEnergy,
                R.id.tvSkillAdditionalDescription, R.id.tvSkillHomepageDescription}) {
            assertEquals(View.GONE, visibility(root, hidden));
        }
        activity.findViewById(R.id.flVideoPlay).performClick();
        assertEquals(hero.videoUrl, started(activity, YoutubePlayerActivity.class).getStringExtra(VIDEO));
    }

    @Test
    public void overviewTabHidesTheTraitRowWithoutATrait() {
        Hero hero = hero(1);
        // Heroes are shared through the repository singleton, so the removed trait goes back in
        // finally even if an assertion fails.
        Skill trait = hero.findBasicSkill();
        hero.skills.remove(trait);
        try {
            HeroActivity activity = openHero(1);
            View root = tab(activity, 0, R.id.tvName).getRootView();
            assertEquals(View.GONE, root.findViewById(R.id.llSkill).getVisibility());
        } finally {
            hero.skills.add(0, trait);
        }
    }

    @Test
    public void videosTabListsTheHeroAndSkillVideosAndPlaysThem() {
        HeroActivity activity = openHero(0);
        ListView list = (ListView) tab(activity, 1, R.id.lvVideos);
        // Entry 0 is the hero's own video, then only skills that have a video, so the trait and
        // the second ability are not listed.
        assertEquals(4, list.getAdapter().getCount());
        String[] titles = {"Brakka", "Strike", "Guard", "Last Stand"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], list.getAdapter().getItem(i));
        }
        list.performItemClick(null, 1, 1);
        // Item 1 plays skill 1's video.
        assertEquals(((Skill) hero(0).skills.get(1)).videoUrl, started(activity, YoutubePlayerActivity.class).getStringExtra(VIDEO));
    }

    @Test
    public void skillsTabListsAbilitiesUnderTheirHeadersAndPlaysVideos() {
        HeroActivity activity = openHero(0);
        RecyclerView skills = (RecyclerView) tab(activity, 2, R.id.rvSkills);
        // Four rows: the hero's five skills without the trait.
        assertEquals(4, skills.getAdapter().getItemCount());
        View strike = row(skills, 0);
        assertEquals("PRIMARY ABILITIES", text(strike, R.id.tvSkillCategory));
        assertEquals("(Q) ", text(strike, R.id.tvSkillHotkey));
        assertEquals("Strike", text(strike, R.id.tvSkillName));
        assertEquals("Mana: 60", text(strike, R.id.tvMana));
        View rush = row(skills, 1);
        // A category header shows only on the first row of its category, and row 1 has no video,
        // so it has no play icon.
        assertEquals(View.GONE, visibility(rush, R.id.tvSkillCategory));
        assertEquals(View.GONE, visibility(rush, R.id.ivVideoPlayIcon));
        assertEquals(View.VISIBLE, visibility(row(skills, 2), R.id.ivVideoPlayIcon));
        assertEquals("HEROIC ABILITIES", text(row(skills, 3), R.id.tvSkillCategory));
        // Tapping a row without a video starts nothing, while row 0 plays skill 1's video, so row
        // positions sit one below skill indexes.
        row(skills, 1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        row(skills, 0).performClick();
        assertEquals(((Skill) hero(0).skills.get(1)).videoUrl, started(activity, YoutubePlayerActivity.class).getStringExtra(VIDEO));
    }

    @Test
    public void talentsTabGroupsTalentsByTierAndSavesWithAnAnswer() {
        HeroActivity activity = openHero(0);
        LinearLayout tier1 = (LinearLayout) tab(activity, 3, R.id.rgLevel_1);
        int[] tiers = {R.id.rgLevel_1, R.id.rgLevel_4, R.id.rgLevel_7, R.id.rgLevel_10, R.id.rgLevel_13, R.id.rgLevel_16, R.id.rgLevel_20};
        // Level 1 has two talents and every other tier one, for the hero's eight talents.
        int[] counts = {2, 1, 1, 1, 1, 1, 1};
        for (int i = 0; i < tiers.length; i++) {
            assertEquals(counts[i], ((LinearLayout) activity.findViewById(tiers[i])).getChildCount());
        }
        RadioButton first = (RadioButton) tier1.getChildAt(0).findViewById(R.id.radioButton1);
        RadioButton second = (RadioButton) tier1.getChildAt(1).findViewById(R.id.radioButton1);
        // Talents of a tier act as one radio group, and the tier's description shows the checked
        // talent as "name : description".
        first.performClick();
        second.performClick();
        assertFalse(first.isChecked());
        assertTrue(second.isChecked());
        assertEquals("Thick Hide : Thick Hide improves Brakka's abilities.",
                ((TextView) activity.findViewById(R.id.tvLevelDescription_1)).getText().toString());
        activity.findViewById(R.id.btnSaveTalent).performClick();
        // Saving asks for confirmation, and each answer ends in its own toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "I am doing my best!".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.btnSaveTalent).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> "Oh, oops!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void skinsTabListsSkinsWithCostAndOpensTheZoom() {
        HeroActivity activity = openHero(0);
        RecyclerView skins = (RecyclerView) tab(activity, 4, R.id.rvSkins);
        View master = row(skins, 1);
        assertEquals("Master Brakka", text(master, R.id.tvSkinName));
        // The cost is shown as "Cost: " plus the number, and the zoom screen receives the name,
        // cost text and image URL as extras.
        assertEquals("Cost: 10", text(master, R.id.tvSkinCost));
        master.performClick();
        Intent zoom = started(activity, HeroSkinZoomActivity.class);
        assertEquals("Master Brakka", zoom.getStringExtra("HeroSkinZoomActivity_SKIN_NAME"));
        assertEquals("Cost: 10", zoom.getStringExtra("HeroSkinZoomActivity_SKIN_COST"));
        assertEquals("http://us.battle.net/heroes/static/images/skins/brakka-master.png",
                zoom.getStringExtra("HeroSkinZoomActivity_IMAGE_URL"));
    }

    @Test
    public void skinZoomShowsTheSkinZoomedToThreeOnceLoaded() {
        HeroActivity activity = openHero(0);
        RecyclerView skins = (RecyclerView) tab(activity, 4, R.id.rvSkins);
        row(skins, 1).performClick();
        HeroSkinZoomActivity zoom = next(activity, HeroSkinZoomActivity.class);
        assertEquals("Master Brakka", ((TextView) zoom.findViewById(R.id.tvSkinName)).getText().toString());
        assertEquals("Cost: 10", ((TextView) zoom.findViewById(R.id.tvSkinCost)).getText().toString());
        ImageView image = (ImageView) zoom.findViewById(R.id.ivSkinZoom);
        idleUntil(() -> image.getDrawable() != null && image.getWidth() > 0);
        // fit is the scale at which the whole image fits the view; the zoom screen settles at
        // three times that, so a 600-pixel view and a 200-pixel image give fit 3 and scale 9.
        float fit = Math.min(image.getWidth() / (float) image.getDrawable().getIntrinsicWidth(),
                image.getHeight() / (float) image.getDrawable().getIntrinsicHeight());
        float[] values = new float[9];
        idleUntil(() -> {
            image.getImageMatrix().getValues(values);
            return Math.abs(values[android.graphics.Matrix.MSCALE_X] - 3 * fit) < 0.001;
        });
    }

    @Test
    public void playerShowsTheVideoAndTellsAFailedInitialization() {
        HeroActivity hero = openHero(0);
        hero.findViewById(R.id.flVideoPlay).performClick();
        YoutubePlayerActivity player = next(hero, YoutubePlayerActivity.class);
        YouTubePlayerView view = (YouTubePlayerView) player.findViewById(R.id.youtube_view);
        // The player view's text shows which video was cued.
        assertEquals(hero(0).videoUrl, view.getText().toString());
        // A network error shows a toast naming the error, while SERVICE_MISSING brings up a
        // recovery dialog.
        player.onInitializationFailure(view, YouTubeInitializationResult.NETWORK_ERROR);
        assertEquals("There was an error initializing the video player (NETWORK_ERROR)", ShadowToast.getTextOfLatestToast());
        // Cleared so the reload after recovery can be seen.
        view.setText("");
        player.onInitializationFailure(view, YouTubeInitializationResult.SERVICE_MISSING);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult recovery;
        // Skips entries with request code -1, which are plain starts, until the recovery request
        // for a result is found.
        do {
            recovery = shadowOf(player).getNextStartedActivityForResult();
        } while (recovery.requestCode == -1);
        // A RESULT_OK answer from recovery must lead to the hero's video being cued again.
        shadowOf(player).receiveResult(recovery.intent, android.app.Activity.RESULT_OK, null);
        idleUntil(() -> hero(0).videoUrl.equals(view.getText().toString()));
    }
}
