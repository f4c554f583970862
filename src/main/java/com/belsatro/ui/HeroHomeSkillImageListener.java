package com.belsatro.ui;

import com.b.a.m;
import com.crashlytics.android.Crashlytics;

/**
 * Callback for the trait icon on the home tab; b() reports a non-fatal "image load error" to
 * Crashlytics, and a() does nothing.
 */
final class HeroHomeSkillImageListener implements m {
    final HeroHomeFragment fragment;

    HeroHomeSkillImageListener(HeroHomeFragment heroHomeFragment) {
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
