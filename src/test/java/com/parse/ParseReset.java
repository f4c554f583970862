package com.parse;

/**
 * Test helper: Parse.initialize may run once per process, and Robolectric makes an Application
 * for every test, so each test resets Parse afterwards.
 */
public final class ParseReset {
    public static void reset() {
        try {
            Parse.destroy();
        } catch (NullPointerException e) {
            // the command cache has no connectivity notifier under Robolectric
            ParseCorePlugins.getInstance().reset();
            ParsePlugins.reset();
        }
    }
}
