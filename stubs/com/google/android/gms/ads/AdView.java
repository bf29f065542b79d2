/*
 * Stand-in for the Google Mobile Ads SDK: it serves no real ads and reaches no network; it only
 * logs each call under the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs, loading no ad.
     */
    public void loadAd(AdRequest request) {
        Log.i(AdRequest.TAG, "banner loadAd " + getResources().getResourceEntryName(getId()));
    }
}
