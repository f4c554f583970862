package com.belsatro.ui;

import com.squareup.picasso.Callback;
import com.crashlytics.android.Crashlytics;

/**
 * Callback for the trait icon on the home tab; onError() reports a non-fatal "image load error" to
 * Crashlytics, and onSuccess() does nothing.
 */
final class HeroHomeSkillImageListener implements Callback {
    final HeroHomeFragment fragment;

    HeroHomeSkillImageListener(HeroHomeFragment heroHomeFragment) {
        fragment = heroHomeFragment;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError() {
        Crashlytics.logException(new Throwable("image load error"));
    }
}
