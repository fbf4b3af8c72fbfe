/*
 * Stand-in for the ad SDK's AdListener, which no registry serves: an InterstitialAd tells it when
 * its ad closes.
 */
package com.google.android.gms.ads;

/**
 * Concrete here, unlike the SDK's abstract AdListener.
 */
public class AdListener {
    public void onAdClosed() {
    }
}
