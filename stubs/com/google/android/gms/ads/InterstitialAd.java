/*
 * Stand-in for the Google Mobile Ads SDK: it serves no real ads and reaches no network; it only
 * logs each call under the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onAdLoaded at once, synchronously.
     */
    public void loadAd(AdRequest request) {
        Log.i(AdRequest.TAG, "interstitial loadAd");
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void show() {
        Log.i(AdRequest.TAG, "interstitial shown");
    }
}
