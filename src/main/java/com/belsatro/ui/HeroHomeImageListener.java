package com.belsatro.ui;

import com.squareup.picasso.Callback;
import com.crashlytics.android.Crashlytics;

/**
 * Callback for the hero portrait; onError() reports a non-fatal "image load error" to Crashlytics, and
 * onSuccess() does nothing.
 */
final class HeroHomeImageListener implements Callback {
    final HeroHomeFragment fragment;

    HeroHomeImageListener(HeroHomeFragment heroHomeFragment) {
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
