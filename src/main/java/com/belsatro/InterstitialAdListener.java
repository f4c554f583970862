/*
 * Interstitial ad callbacks. The ad is shown as soon as it loads, and a failed load is logged to
 * AppLog and Crashlytics with an "Interstitial" prefix.
 */
package com.belsatro;

import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class InterstitialAdListener extends AdListener {
	final AdActivityBase activity;
	InterstitialAdListener(AdActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
        AppLog.checkLoggable("ActivityBase");
		// Shows the ad held in the activity's field, so the caller of showInterstitialAd does not
		// need to show it.
		activity.interstitialAd.show();
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
        // An unknown error code leaves the reason empty.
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
        Crashlytics.logException(new Throwable("Interstitial " + serverMsg));
	}
}
