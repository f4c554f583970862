package com.belsatro.ui;

import com.crashlytics.android.Crashlytics;

/**
 * Only onError() acts, sending a non-fatal Crashlytics report; onSuccess() does nothing.
 */
final class HeaderImageCallback implements com.squareup.picasso.Callback {

    final DashboardActivity activity;

    HeaderImageCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError() {
        Crashlytics.logException(new Throwable("image load error"));
    }

}
