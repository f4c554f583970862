package com.belsatro.ui;

import com.b.a.m;
import com.crashlytics.android.Crashlytics;

/**
 * Callback for each talent icon; b() reports a non-fatal "image load error" to Crashlytics, and
 * a() does nothing.
 */
final class TalentsImageListener implements m {
    final TalentsFragment fragment;

    TalentsImageListener(TalentsFragment talentsFragment) {
        fragment = talentsFragment;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        Crashlytics.logException(new Throwable("image load error"));
    }
}
