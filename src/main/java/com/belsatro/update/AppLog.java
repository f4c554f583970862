/*
 * Static wrappers around android.util.Log under a tag the caller gives; checkLoggable only asks
 * whether DEBUG is enabled for that tag and returns nothing.
 */
package com.belsatro.update;

import android.util.Log;

public final class AppLog {
    private static final int logLevel = Log.INFO;

    public static void checkLoggable(String tag)
    {
        Log.isLoggable(tag, Log.DEBUG);
    }
	
	public static void logInfo(String tag, String msg) {
		Log.i(tag, msg);
	}
	
	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}
}
