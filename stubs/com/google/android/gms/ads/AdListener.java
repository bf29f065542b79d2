/*
 * Stand-in for the Google Mobile Ads SDK: it serves no real ads and reaches no network; it only
 * logs each call under the tag "Ads".
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
