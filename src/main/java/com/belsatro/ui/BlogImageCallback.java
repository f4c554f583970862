package com.belsatro.ui;

import com.crashlytics.android.Crashlytics;

/**
 * Only b() acts, sending a non-fatal Crashlytics report; a() does nothing.
 */
final class BlogImageCallback implements com.b.a.m {

    final BlogResponseListener parent;

    BlogImageCallback(BlogResponseListener parent) {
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
