/*
 * Loads ads for one screen: the constructor keeps its root view and activity and initializes
 * MobileAds with the app id; LoadBanner loads a request into an AdView found by id under that root
 * view; LoadInterstitial builds a new interstitial on every call and shows it once loaded.
 */
package com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah.classes;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Banner and interstitial ads for a screen, found under its root view.
 */
public class AdmobAds {

    View rootView;
    Activity activity;

    public AdmobAds(View rootView, Activity activity, String appId)
    {
        this.rootView = rootView;
        this.activity = activity;
        MobileAds.initialize(activity, appId);
    }

    public void LoadBanner(int id_view)
    {
        AdView mAdView = rootView.findViewById(id_view);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    public void LoadInterstitial()
    {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        // The listener must be attached before loadAd, because the load callback is what calls
        // show().
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
