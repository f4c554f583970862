/*
 * Banner ad callbacks. A loaded ad makes the activity's banner view visible, and a failed load
 * sends an error to AppLog and Crashlytics. The other events only call AppLog.checkLoggable.
 */
package com.belsatro;

import android.view.View;

import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class BannerAdListener extends AdListener {
	final AdActivityBase activity;

	BannerAdListener(AdActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdClosed() {
        AppLog.checkLoggable("ActivityBase");
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
        // An error code outside these four cases leaves the reason empty, and the message ends
        // with "onAdFailedToLoad: ".
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        String serverMsg = "onAdFailedToLoad: " + errorReason;
        AppLog.logError("ActivityBase", serverMsg);
        // The "SmartBanner" prefix tells banner failures apart from interstitial failures in
        // Crashlytics.
        Crashlytics.logException(new Throwable("SmartBanner " + serverMsg));
	}

	@Override
	public final void onAdLeftApplication() {
        AppLog.checkLoggable("ActivityBase");
	}

	@Override
	public final void onAdOpened() {
        AppLog.checkLoggable("ActivityBase");
	}

	@Override
	public final void onAdLoaded() {
		AppLog.checkLoggable("ActivityBase");
		// The field is already set, because showBannerAd assigns bannerAd before attaching this
		// listener.
		activity.bannerAd.setVisibility(View.VISIBLE);
	}
}
