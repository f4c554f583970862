package com.belsatro.ui;

import com.crashlytics.android.Crashlytics;

/**
 * Only b() acts, sending a non-fatal Crashlytics report; a() does nothing.
 */
final class RotationImageCallback implements com.b.a.m {

    final RotationResponseListener parent;

    RotationImageCallback(RotationResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        Crashlytics.logException(new Throwable("image load error"));
    }

}
