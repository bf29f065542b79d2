/*
 * Shares a link to this app: shareOnlyApp takes the context from the kept root view and builds a
 * plain-text ACTION_SEND whose text is the Google Play details URL for the running package name,
 * then starts it through a chooser.
 */
package com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah.classes;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Shares the app from the screen that holds the given root view.
 */
public class ScreenShotAndShare {

    View rootView;

    public ScreenShotAndShare(View rootView)
    {
        this.rootView = rootView;
    }

    public void shareOnlyApp()
    {
        Context context = rootView.getContext();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
