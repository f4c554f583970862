package com.belsatro;

import android.content.Intent;

import com.belsatro.ui.DashboardActivity;
import com.parse.ParseReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void tearDown() {
        ParseReset.reset();
    }

    @Test
    public void splashOpensDashboardAndFinishes() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        assertEquals("1.0.0", AppController.appVersion);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
