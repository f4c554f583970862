package com.belsatro.ui;

import com.crashlytics.android.Crashlytics;

/**
 * Only onError() acts, sending a non-fatal Crashlytics report; onSuccess() does nothing.
 */
final class BlogImageCallback implements com.squareup.picasso.Callback {

    final BlogResponseListener parent;

    BlogImageCallback(BlogResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError() {
        Crashlytics.logException(new Throwable("image load error"));
    }

}
