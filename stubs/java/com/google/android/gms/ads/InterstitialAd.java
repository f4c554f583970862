// Stand-in for the ads SDK's interstitial: a load reports onAdLoaded on the main thread and show()
// only logs; nothing is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * No check that setAdUnitId came first; the real one throws without it.
     */
    public void loadAd(AdRequest request) {
        AdListener.postLoaded(listener);
    }

    public void show() {
        Log.i("Ads", "interstitial shown: " + adUnitId);
    }
}
