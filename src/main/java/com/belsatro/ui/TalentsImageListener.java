package com.belsatro.ui;

import com.squareup.picasso.Callback;
import com.crashlytics.android.Crashlytics;

/**
 * Callback for each talent icon; onError() reports a non-fatal "image load error" to Crashlytics, and
 * onSuccess() does nothing.
 */
final class TalentsImageListener implements Callback {
    final TalentsFragment fragment;

    TalentsImageListener(TalentsFragment talentsFragment) {
        fragment = talentsFragment;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError() {
        Crashlytics.logException(new Throwable("image load error"));
    }
}
