package com.belsatro.ui;

import com.b.a.m;
import com.crashlytics.android.Crashlytics;

/**
 * Callback for the hero portrait; b() reports a non-fatal "image load error" to Crashlytics, and
 * a() does nothing.
 */
final class HeroHomeImageListener implements m {
    final HeroHomeFragment fragment;

    HeroHomeImageListener(HeroHomeFragment heroHomeFragment) {
        fragment = heroHomeFragment;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        Crashlytics.logException(new Throwable("image load error"));
    }
}
