/*
 * Checks the dashboard's sections, namely hero rotation, weekly sale banner, streams, blog list
 * and player search, each filled from a fetch handled by separate listener classes. Tests either
 * wait with idleUntil for fetched content to appear after launch(), or call a listener's
 * onResponse or onErrorResponse directly with a hand-written page to pin down parsing and failure
 * handling. Taps are checked through the intent they start, mostly BrowserActivity with its page
 * under the URL extra key.
 */
package com.belsatro.ui;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belsatro.AppTestBase;
import com.belsatro.R;
import com.belsatro.model.BlogPost;
import com.belsatro.model.HeroRepository;
import com.belsatro.model.ItemCache;
import com.belsatro.model.TwitchStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTestBase {
    /**
     * The extra key BrowserActivity reads its page from.
     */
    private static final String URL = "com.belsatro.ui.BrowserActivity.URL";

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rotationShowsTheWeeksHeroesAndOpensThem() {
        DashboardActivity dashboard = launch();
        ImageButton first = (ImageButton) dashboard.findViewById(R.id.ibRotation1);
        // Waits until the first button has both its Rotation tag and its image.
        idleUntil(() -> first.getTag() != null && first.getDrawable() != null);
        assertEquals(View.VISIBLE, dashboard.rotationLayout.getVisibility());
        String[] expected = {"Syla", "Brakka", "Lumen", "Oxx", "Vesh", "Korga", "Mirel"};
        int[] ids = {R.id.ibRotation1, R.id.ibRotation2, R.id.ibRotation3, R.id.ibRotation4,
                R.id.ibRotation5, R.id.ibRotation6, R.id.ibRotation7};
        for (int i = 0; i < 7; i++) {
            // The seven buttons are tagged with Rotation objects in the order the expected names
            // list.
            assertEquals(expected[i], ((com.belsatro.model.Rotation) dashboard.findViewById(ids[i]).getTag()).name);
        }
        first.performClick();
        // Tapping a rotation button opens the hero page with a HERO_ID extra, and the repository's
        // hero with that id has the same name.
        assertEquals("Syla", HeroRepository.getInstance().getHero(started(dashboard, HeroActivity.class).getIntExtra("HERO_ID", -1)).name);
        dashboard.findViewById(R.id.ibAll).performClick();
        started(dashboard, HeroesActivity.class);
    }

    @Test
    public void weeklySaleBannerShowsTheSaleArticlesImage() {
        DashboardActivity dashboard = launch();
        idleUntil(() -> dashboard.weeklySaleImage.getDrawable() != null);
        assertEquals(View.VISIBLE, dashboard.weeklySaleLayout.getVisibility());
        dashboard.weeklySaleImage.performClick();
        // Tapping the banner opens the sale article in the in-app browser.
        assertEquals("http://us.battle.net/heroes/en/blog/20151201/weekly-sale-december-1",
                started(dashboard, BrowserActivity.class).getStringExtra(URL));
        // a styled paragraph of text alone leaves the article's banner to show
        new WeeklySaleArticleListener(new WeeklySaleResponseListener(dashboard), "http://us.battle.net/sale").onResponse(
                "<article class='article-container'><p style='x'>Half price</p>"
                        + "<img class='article-container__article-banner' src='//us.battle.net/banner.png'></article>");
        // The protocol-relative banner src "//us.battle.net/banner.png" gains "http:", and blogUrl
        // is the URL passed to the listener.
        assertEquals("WeeklySaleBlog{blogUrl='http://us.battle.net/sale', imgUrl='http://us.battle.net/banner.png'}",
                dashboard.weeklySale.toString());
    }

    @Test
    public void streamsShowTheTopThree() {
        DashboardActivity dashboard = launch();
        LinearLayout streams = (LinearLayout) dashboard.findViewById(R.id.llStreams);
        // Child 0 is not a stream row; rows for the top three streams start at index 1, four
        // children in all.
        idleUntil(() -> streams.getChildCount() == 4);
        View first = streams.getChildAt(1);
        assertEquals("Grandmaster ranked, road to rank 1", text(first, R.id.tvStreamTitle));
        assertEquals("5120 viewers", text(first, R.id.tvStreamViewer));
        assertEquals("NexusQueen", text(first, R.id.tvStreamer));
        assertEquals("Heroes of the Storm", text(streams.getChildAt(2), R.id.tvStreamTitle));
        // The cached stream URLs follow the order on screen and end in "/mobile".
        assertEquals("http://www.twitch.tv/nexusqueen/mobile", ((TwitchStream) ItemCache.getInstance().items.get(0)).url);
        assertEquals("http://www.twitch.tv/brakkamain/mobile", ((TwitchStream) ItemCache.getInstance().items.get(1)).url);
        // The whole streams block is the tap target that opens StreamActivity.
        streams.performClick();
        started(dashboard, StreamActivity.class);
    }

    @Test
    public void blogShowsFourPostsAndOpensThem() {
        DashboardActivity dashboard = launch();
        // Five posts are parsed but only four rows are shown.
        idleUntil(() -> dashboard.blogNewsLayout.getChildCount() == 4);
        View first = dashboard.blogNewsLayout.getChildAt(0);
        assertEquals("Patch Notes: New Battleground", text(first, R.id.tvBlogTitle));
        assertEquals("Dec 3, 2015", text(first, R.id.tvPublishDate));
        assertEquals(5, dashboard.blogPosts.size());
        first.findViewById(R.id.llBlog).performClick();
        assertEquals("http://us.battle.net/heroes/en/blog/20151203/patch-notes",
                started(dashboard, BrowserActivity.class).getStringExtra(URL));
        dashboard.findViewById(R.id.btnMoreBlog).performClick();
        assertEquals("http://us.battle.net/heroes/en/blog/", started(dashboard, BrowserActivity.class).getStringExtra(URL));
    }

    @Test
    public void playerSearchOpensSearchPageOrAsksForAName() {
        DashboardActivity dashboard = launch();
        EditText name = (EditText) dashboard.findViewById(R.id.etPlayer);
        // Surrounding spaces are trimmed, and the keyboard's search action works like the button.
        name.setText(" Someone ");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://www.hotslogs.com/PlayerSearch?Name=Someone",
                started(dashboard, BrowserActivity.class).getStringExtra(URL));
        dashboard.findViewById(R.id.btnFindAPlayer).performClick();
        started(dashboard, BrowserActivity.class);
        name.setText("Tag#1 & Co");
        dashboard.findViewById(R.id.btnFindAPlayer).performClick();
        // "#", "&" and spaces are percent-encoded, spaces as %20 rather than "+".
        assertEquals("https://www.hotslogs.com/PlayerSearch?Name=Tag%231%20%26%20Co",
                started(dashboard, BrowserActivity.class).getStringExtra(URL));
        // A whitespace-only name shows a toast and starts nothing.
        name.setText("  ");
        dashboard.findViewById(R.id.btnFindAPlayer).performClick();
        assertEquals("Please input a player name.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void failedFetchesChangeNothingOnScreen() {
        DashboardActivity dashboard = launch();
        // Snapshot of each section's visibility and counts; the three error listeners must leave
        // every value as it was.
        int[] before = {dashboard.rotationLayout.getVisibility(), dashboard.weeklySaleLayout.getVisibility(),
                dashboard.blogNewsLayout.getVisibility(), dashboard.blogNewsLayout.getChildCount(), dashboard.blogPosts.size()};
        new RotationErrorListener(dashboard).onErrorResponse(new VolleyError("offline"));
        new WeeklySaleFetchErrorListener(dashboard).onErrorResponse(new VolleyError("offline"));
        new BlogErrorListener(dashboard).onErrorResponse(new VolleyError("offline"));
        int[] after = {dashboard.rotationLayout.getVisibility(), dashboard.weeklySaleLayout.getVisibility(),
                dashboard.blogNewsLayout.getVisibility(), dashboard.blogNewsLayout.getChildCount(), dashboard.blogPosts.size()};
        assertArrayEquals(before, after);
    }

    @Test
    public void blogLinksGetTheHostUnlessAbsolute() {
        DashboardActivity dashboard = launch();
        // Posts from this response are appended after those from the launch fetch, so they start
        // at this index.
        int first = dashboard.blogPosts.size();
        new BlogResponseListener(dashboard).onResponse("<div class='container news-index-section'><ul>"
                + "<li class='news-list__item'><a class='news-list__item__thumbnail' href='/heroes/en/blog/1'>"
                + "<img src='//us.battle.net/a.png'></a><h2 class='news-list__item__title'><a href='/x'>A</a></h2></li>"
                + "<li class='news-list__item'><a class='news-list__item__thumbnail' href='https://news.example/2'></a>"
                + "<h2 class='news-list__item__title'><a href='/y'>B</a></h2></li></ul></div>");
        BlogPost relative = (BlogPost) dashboard.blogPosts.get(first);
        BlogPost absolute = (BlogPost) dashboard.blogPosts.get(first + 1);
        assertEquals("http://us.battle.net/heroes/en/blog/1", relative.articleUrl);
        assertEquals("http://us.battle.net/a.png", relative.thumbnailUrl);
        assertEquals("https://news.example/2", absolute.articleUrl);
        // The second item has no img, so its thumbnail is only the prefix "http:".
        assertEquals("http:", absolute.thumbnailUrl);
    }
}
