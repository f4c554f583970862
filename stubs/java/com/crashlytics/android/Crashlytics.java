// Stand-in for the Crashlytics crash reporting kit: it writes what it is given to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    static final String TAG = "Crashlytics";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Only logs; the real kit records a non-fatal report to send later.
     */
    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal: " + throwable.getMessage(), throwable);
    }
}
