/*
 * Waits until the main looper and Parse's background executor have gone quiet, then tears Parse
 * down, and resets its plugin registries by hand when destroy fails.
 */
package com.parse;

import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

import bolts.Task;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: Parse.initialize may run once per process, and Robolectric makes an Application
 * for every test, so each test resets Parse afterwards, once the work it started has finished.
 */
public final class ParseReset {
    public static void reset() throws InterruptedException {
        ThreadPoolExecutor background = (ThreadPoolExecutor) Task.BACKGROUND_EXECUTOR;
        long end = System.currentTimeMillis() + 3000;
        // Needs five quiet polls in a row, 10 ms apart; a busy poll resets the count, and after 3
        // s teardown goes ahead regardless.
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = background.getActiveCount() == 0 && background.getQueue().isEmpty() ? quiet + 1 : 0;
        }
        try {
            Parse.destroy();
        } catch (NullPointerException e) {
            // the command cache has no connectivity notifier under Robolectric
            ParseCorePlugins.getInstance().reset();
            ParsePlugins.reset();
        }
    }
}
