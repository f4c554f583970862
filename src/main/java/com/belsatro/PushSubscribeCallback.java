/*
 * Result of the Parse push subscription started in AppController. A failure with a message goes to
 * Crashlytics, and every other case only calls AppLog.checkLoggable.
 */
package com.belsatro;

import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;
import com.parse.ParseException;
import com.parse.SaveCallback;

final class PushSubscribeCallback implements SaveCallback {

    final AppController app;

    PushSubscribeCallback(AppController app) {
        this.app = app;
    }


    @Override
    public final void done(ParseException e) {
        // An exception with no message counts as success here, so nothing is sent to Crashlytics.
        if (e == null || e.getMessage() == null) {
            AppLog.checkLoggable(AppController.logTag);
        } else {
            AppLog.checkLoggable(AppController.logTag);
            Crashlytics.logException(new Throwable("ParsePush.subscribeInBackground:" + e.getMessage()));
        }
    }
}
