/*
 * Tests StreamActivity opened from the dashboard's streams entry: the grid opens a stream in
 * BrowserActivity, a refresh swaps in a new adapter and stops the spinner, and back during a
 * refresh only stops the spinner.
 */
package com.belsatro.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.belsatro.AppTestBase;
import com.belsatro.R;
import com.belsatro.model.ItemCache;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StreamActivityTest extends AppTestBase {

    private StreamActivity openFromDashboard() {
        DashboardActivity dashboard = launch();
        LinearLayout streams = (LinearLayout) dashboard.findViewById(R.id.llStreams);
        idleUntil(() -> streams.getChildCount() == 4);
        streams.performClick();
        return next(dashboard, StreamActivity.class);
    }

    @Test
    public void gridShowsCachedStreamsAndOpensThem() {
        StreamActivity activity = openFromDashboard();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rvStream);
        idleUntil(() -> grid.getChildCount() == 4);
        assertEquals(2, ((android.support.v7.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        grid.getChildAt(0).performClick();
        // The expected value is the first stream's mobile page, so this also checks which stream
        // sits in the first cell.
        assertEquals("http://www.twitch.tv/nexusqueen/mobile",
                started(activity, BrowserActivity.class).getStringExtra("com.belsatro.ui.BrowserActivity.URL"));
    }

    @Test
    public void pullToRefreshRebuildsTheGrid() {
        StreamActivity activity = openFromDashboard();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rvStream);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe);
        // A refresh is detected by the adapter being replaced, so the old one is kept for
        // comparison.
        RecyclerView.Adapter before = grid.getAdapter();
        // Turned on by hand, as a swipe would, so the later assertion shows that the refresh
        // turned it off.
        swipe.setRefreshing(true);
        activity.onRefresh();
        idleUntil(() -> grid.getAdapter() != before);
        assertFalse(swipe.isRefreshing());
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    @Test
    public void backDuringRefreshOnlyStopsTheSpinner() {
        StreamActivity activity = openFromDashboard();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rvStream);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe);
        RecyclerView.Adapter before = grid.getAdapter();
        // Only the reference is kept: the wait below ends once the cache holds a new object,
        // meaning the refreshed streams have arrived.
        Object cached = ItemCache.getInstance().items;
        swipe.setRefreshing(true);
        activity.onRefresh();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(swipe.isRefreshing());
        // the streams still arrive, and no longer rebuild the grid
        idleUntil(() -> ItemCache.getInstance().items != cached);
        // Same adapter: the late result reached the cache but not the grid.
        assertSame(before, grid.getAdapter());
        // With no refresh running, back now finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
