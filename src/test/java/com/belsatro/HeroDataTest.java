/*
 * Checks how the app's tab-separated hero, skill, talent and skin resources become Hero objects in
 * the shared HeroRepository singleton. RowsActivity swaps in a Resources whose openRawResource
 * serves strings from its static rows map, so starting it runs the app's loader on rows that a
 * test supplies. load() empties the repository first, fills the map, starts the screen, then
 * restores the shipped heroes in a finally block so later tests still see them. The first test
 * instead checks the shipped data as the real hero list screen loads it.
 */
package com.belsatro;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.belsatro.model.Hero;
import com.belsatro.model.HeroRepository;
import com.belsatro.model.Skill;
import com.belsatro.model.Skin;
import com.belsatro.model.Talent;
import com.belsatro.ui.HeroesActivity;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class HeroDataTest extends AppTestBase {

    /** A screen whose raw resources are the rows a test gives, read by the app's own loader. */
    public static class RowsActivity extends AdActivityBase {
        /**
         * Static so the test and the anonymous Resources below share one map, keyed by raw
         * resource id; every resource the loader opens needs an entry, since a missing key gives
         * null before getBytes.
         */
        static final Map<Integer, String> rows = new HashMap<>();
        private Resources resources;

        @Override
        public Resources getResources() {
            // Built once and cached, so repeated getResources calls return the same object while
            // each openRawResource reads the map afresh.
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        // Each open makes a new stream over the UTF-8 bytes, so the non-ASCII role
                        // and universe names in the tests reach the loader intact.
                        return new ByteArrayInputStream(rows.get(id).getBytes(StandardCharsets.UTF_8));
                    }
                };
            }
            return resources;
        }
    }

    // the loader fills the repository only when it is empty; the shipped heroes come back afterwards
    private ArrayList load(String heroes, String skills, String talents, String skins) {
        // The copy has to be taken before clearing, because clear empties this same list object.
        ArrayList shipped = new ArrayList(HeroRepository.getInstance().heroes);
        HeroRepository.getInstance().heroes.clear();
        // Each file begins with a throwaway first line; the tests' counts show the loader skips
        // it.
        RowsActivity.rows.put(R.raw.herodata_tsv, "header\n" + heroes);
        RowsActivity.rows.put(R.raw.skilldata_tsv, "header\n" + skills);
        RowsActivity.rows.put(R.raw.talentdata_tsv, "header\n" + talents);
        RowsActivity.rows.put(R.raw.skindata_tsv, "header\n" + skins);
        try {
            // The loader runs as this screen starts; the result is copied out before finally puts
            // the shipped heroes back.
            start(RowsActivity.class, new Intent());
            return new ArrayList(HeroRepository.getInstance().heroes);
        } finally {
            HeroRepository.getInstance().heroes.clear();
            HeroRepository.getInstance().heroes.addAll(shipped);
        }
    }

    /**
     * Builds a 30-column hero row from an id, role and universe, with fixed filler elsewhere;
     * hero("2", r, u) starts "2\tName2\tnick\tslug2\t" and then r and u.
     */
    private static String hero(String id, String role, String universe) {
        return id + "\tName" + id + "\tnick\tslug" + id + "\t" + role + "\t" + universe
                + "\timg\tdesc\tvid\tdetail\tthumb\t1\t2\t3\t4\tgold\tcoin\t1\t2\t3\t4\t5\t6\t7\t8\t9\t10\t11\t12\t13\n";
    }

    @Test
    public void shippedDataLoadsOnceWithEveryRowOnItsHero() {
        launch();
        start(HeroesActivity.class, new Intent());
        ArrayList heroes = HeroRepository.getInstance().heroes;
        // The shipped data has eight heroes whose ids match their list positions, each with 5
        // skills, 8 talents and 2 skins that point back to it by name or id.
        assertEquals(8, heroes.size());
        for (int i = 0; i < heroes.size(); i++) {
            Hero hero = (Hero) heroes.get(i);
            assertEquals(i, hero.id);
            assertEquals(5, hero.skills.size());
            assertEquals(8, hero.talents.size());
            assertEquals(2, hero.skins.size());
            for (Object o : hero.skills) {
                assertEquals(hero.name, ((Skill) o).heroName);
            }
            for (Object o : hero.talents) {
                assertEquals(hero.id, ((Talent) o).heroId);
            }
            for (Object o : hero.skins) {
                assertEquals(hero.id, ((Skin) o).heroId);
            }
        }
        Hero first = (Hero) heroes.get(0);
        assertEquals("Brakka", first.name);
        assertEquals(7, first.damage);
        assertEquals(4.84, first.speed, 0);
        assertEquals("Strike", ((Skill) first.skills.get(1)).name);
        assertEquals(1, ((Skill) first.skills.get(1)).category);
    }

    @Test
    public void roleAndUniverseNamesInEitherLanguageGiveTheirIcons() {
        // Rows 0 to 2 use non-ASCII role and universe names, rows 3 and 4 English capitals; row 4
        // shows a second role mapping to the warrior icon and a second universe mapping to the
        // same icon as row 3.
        ArrayList heroes = load(hero("0", "전사", "디아블로") + hero("1", "암살자", "고전") + hero("2", "지원형", "스타크래프트")
                + hero("3", "SPECIALIST", "Warcraft") + hero("4", "TANK", "Overwatch"), "", "", "");
        int[][] icons = {{R.drawable.ic_warrier, R.drawable.ic_diablo}, {R.drawable.ic_assassin, R.drawable.ic_blizzard},
                {R.drawable.ic_support, R.drawable.ic_starcraft}, {R.drawable.ic_specialist, R.drawable.ic_warcraft},
                {R.drawable.ic_warrier, R.drawable.ic_warcraft}};
        assertEquals(5, heroes.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(icons[i][0], ((Hero) heroes.get(i)).roleImageResource);
            assertEquals(icons[i][1], ((Hero) heroes.get(i)).universeImageResource);
        }
    }

    @Test
    public void aBadRowEndsItsFileButKeepsTheRowsBefore() {
        // Each file has one bad row in the middle: hero id "one" is not a number, the skill row
        // "Short" has three columns, and one talent names hero 9, which does not exist. The row
        // after each bad one is dropped too, so one of each kind survives.
        ArrayList heroes = load(hero("0", "WARRIOR", "Warcraft") + hero("one", "WARRIOR", "Warcraft") + hero("1", "WARRIOR", "Warcraft"),
                "A\t0\tFirst\tn/a\t0\ticon\tQ\t1\tt\t2\td\nA\t0\tShort\nA\t0\tLast\tn/a\t1\ticon\tW\t1\tt\t2\td\n",
                "A\t0\t1\t0\tTalent\ticon\td\nA\t9\t1\t0\tNo hero\ticon\td\nA\t0\t4\t1\tLater\ticon\td\n",
                "A\t0\tSkin\t10\turl\n");
        assertEquals(1, heroes.size());
        Hero hero = (Hero) heroes.get(0);
        assertEquals(1, hero.skills.size());
        assertEquals(1, hero.talents.size());
        assertEquals(1, hero.skins.size());
    }

    @Test
    public void rowsEndingInAnEmptyColumnStillLoad() {
        // The first skill and talent rows end in a tab with nothing after it; both still load, and
        // the skill's description comes back as an empty string.
        Hero hero = (Hero) load(hero("0", "WARRIOR", "Warcraft"),
                "A\t0\tNo text\tn/a\t0\ticon\tQ\t1\tt\t2\t\nA\t0\tLast\tn/a\t1\ticon\tW\t1\tt\t2\td\n",
                "A\t0\t1\t0\tNo text\ticon\t\nA\t0\t4\t1\tLater\ticon\td\n", "").get(0);
        assertEquals(2, hero.skills.size());
        assertEquals("", ((Skill) hero.skills.get(0)).description);
        assertEquals(2, hero.talents.size());
    }
}
