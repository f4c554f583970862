package com.belsatro.ui;

import com.b.a.m;
import com.crashlytics.android.Crashlytics;

/**
 * Callback for each skin image; b() reports a non-fatal "image load error" to Crashlytics, and a()
 * does nothing.
 */
final class SkinImageListener implements m {
    final SkinAdapter adapter;

    SkinImageListener(SkinAdapter skinAdapter) {
        adapter = skinAdapter;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        Crashlytics.logException(new Throwable("image load error"));
    }
}
