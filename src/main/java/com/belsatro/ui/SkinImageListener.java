package com.belsatro.ui;

import com.squareup.picasso.Callback;
import com.crashlytics.android.Crashlytics;

/**
 * Callback for each skin image; onError() reports a non-fatal "image load error" to Crashlytics,
 * and onSuccess() does nothing.
 */
final class SkinImageListener implements Callback {
    final SkinAdapter adapter;

    SkinImageListener(SkinAdapter skinAdapter) {
        adapter = skinAdapter;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError() {
        Crashlytics.logException(new Throwable("image load error"));
    }
}
