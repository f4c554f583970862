package com.belsatro.ui;

import com.crashlytics.android.Crashlytics;

/**
 * Only b() acts, sending a non-fatal Crashlytics report; a() does nothing.
 */
final class FeatureImageCallback implements com.b.a.m {

    final DashboardActivity activity;

    FeatureImageCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        Crashlytics.logException(new Throwable("image load error"));
    }

}
