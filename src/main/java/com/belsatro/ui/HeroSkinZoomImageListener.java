/*
 * Acts as the Picasso callback for the zoom screen. Once the skin image loads, it zooms the
 * activity's skinImage to 3x; on failure, it reports a non-fatal "image load error" to
 * Crashlytics.
 */
package com.belsatro.ui;

import com.squareup.picasso.Callback;
import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;

final class HeroSkinZoomImageListener implements Callback {
    final HeroSkinZoomActivity activity;

    HeroSkinZoomImageListener(HeroSkinZoomActivity heroSkinZoomActivity) {
        activity = heroSkinZoomActivity;
    }

    @Override
    public final void onSuccess() {
        AppLog.checkLoggable(HeroSkinZoomActivity.class.getSimpleName());
        // The zoom is applied only after the image is in place, and only when skinImage is not
        // null.
        if (activity.skinImage != null) {
            activity.skinImage.setZoom(3F);
        }
    }

    @Override
    public final void onError() {
        AppLog.checkLoggable(HeroSkinZoomActivity.class.getSimpleName());
        Crashlytics.logException(new Throwable("image load error"));
    }
}
