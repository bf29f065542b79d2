/*
 * Stand-in for the Google Mobile Ads SDK: it serves no real ads and reaches no network; it only
 * logs each call under the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    /**
     * Only logs here.
     */
    public static void initialize(Context context, String appId) {
        Log.i(AdRequest.TAG, "initialize " + appId);
    }
}
