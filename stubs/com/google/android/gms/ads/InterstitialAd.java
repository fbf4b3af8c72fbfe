/*
 * Stand-in for the ad SDK's InterstitialAd, which no registry serves. It has no ad server: an ad
 * loads blank once the main thread's queue runs, and showing it closes it at once through the
 * listener's onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private boolean loaded;
    private AdListener adListener = new AdListener();

    /**
     * The context is ignored.
     */
    public InterstitialAd(Context context) {
    }

    /**
     * Ignored, whereas the SDK requires an ad unit ID before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // No onAdLoaded or onAdFailedToLoad call reaches the listener, unlike the SDK.
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            // Called synchronously inside show; the SDK calls onAdOpened first and onAdClosed only
            // after the user dismisses the ad.
            adListener.onAdClosed();
        }
    }
}
