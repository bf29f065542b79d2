/*
 * Stand-in for the Google Mobile Ads SDK: it serves no real ads and reaches no network; it only
 * logs each call under the tag "Ads".
 */
package com.google.android.gms.ads;

public class AdRequest {

    static final String TAG = "Ads";

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
