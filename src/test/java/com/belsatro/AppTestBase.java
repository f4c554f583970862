/*
 * start runs an activity through setup() and keeps its controller. started and next follow the
 * intent an activity fired, so a test walks the app screen by screen, and launch goes from
 * SplashActivity to DashboardActivity that way. idleUntil alternates 10 ms of looper time with 10
 * ms of real sleep, for at most 15 s.
 */
package com.belsatro;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.web.WebStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the web stand-in once, starts screens as the app does and idles the main looper until a
 * condition holds; after each test it destroys the screens it started (so none stays on the event
 * bus) and resets Parse.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * Static, so one process serves every test class in the JVM.
     */
    private static Process webStandIn;

    @BeforeClass
    public static synchronized void startWebStandIn() throws Exception {
        // synchronized plus this check start the process only for the first test class to run.
        if (webStandIn == null) {
            String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
            // Uses this JVM's java binary and classpath, so WebStandIn runs from the test build.
            // stderr is shared with the tests, while stdout stays piped for the ready line.
            webStandIn = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), WebStandIn.class.getName())
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            // it answers "ready" once both servers listen
            new BufferedReader(new InputStreamReader(webStandIn.getInputStream())).readLine();
        }
    }

    @After
    public void destroyScreensAndResetParse() throws InterruptedException {
        // Pause, stop, destroy assumes each controller is resumed, as setup() leaves it.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        ParseReset.reset();
    }

    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible in one call.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The intent of the activity started last, which must be of the given class. */
    protected static Intent started(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue, so each intent can be checked
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /** Starts the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        // The new activity gets the very intent that was fired, extras included.
        return start(expected, started(from, expected));
    }

    /** The app from its launcher: the splash opens the dashboard. */
    protected com.belsatro.ui.DashboardActivity launch() {
        return next(start(SplashActivity.class, new Intent()), com.belsatro.ui.DashboardActivity.class);
    }

    protected static void idleUntil(BooleanSupplier done) {
        // Wall-clock deadline, independent of the looper's clock.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // the main looper's clock moves with real time, so delayed messages run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // The real sleep gives other threads time to post their results to the looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
