package com.belsatro.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.belsatro.AppTestBase;
import com.belsatro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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
        assertEquals("http://www.twitch.tv/nexusqueen/mobile",
                started(activity, BrowserActivity.class).getStringExtra("com.belsatro.ui.BrowserActivity.URL"));
    }

    @Test
    public void pullToRefreshRebuildsTheGrid() {
        StreamActivity activity = openFromDashboard();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rvStream);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe);
        RecyclerView.Adapter before = grid.getAdapter();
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
        swipe.setRefreshing(true);
        activity.onRefresh();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(swipe.isRefreshing());
        idleUntil(() -> true);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertSame(before, grid.getAdapter());
    }
}
