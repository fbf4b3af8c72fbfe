/*
 * Wraps one interstitial ad. The constructor starts loading it, and each show method displays it
 * only once it has loaded. When it has not loaded, the Context, Class and Intent overloads carry
 * out the requested action at once. Every shown ad gets an AdListener whose onAdClosed loads a
 * fresh ad into the same InterstitialAd, and then runs the follow-up action, such as finishing or
 * starting an Activity. countClickIntertitial is static and shared by all instances, but only the
 * Context overload compares it with MaxIntertitial.
 */
package com.drasatec.effect.photo.editing.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {
    private InterstitialAd mInterstitialAd;
    private Context mContext;
    /**
     * Static, so every Ads instance updates the same count for the life of the process; it starts
     * at 1 and returns to 1 after an ad shown through the Context, Class or Intent overload.
     */
    private static int countClickIntertitial = 1;
    private int MaxIntertitial = 4;

    public Ads(@NonNull Context context) {
        mContext = context;
        // Decodes the embedded Base64 string into the ad unit id.
        byte[] data = Base64.decode("Y2EtYXBwLXB1Yi03Nzk3MjA3MDE0NjU3MjczLzU3NjE2ODA0OTk=", Base64.DEFAULT);
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(new String(data));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts at construction so isLoaded can already be true by the first show call.
        mInterstitialAd.loadAd(adRequest);
    }

    public void showInterstitial(Context context) {
        // The count is raised before the check. Starting at 1, successive calls make it 2, 3, then
        // 4, so the ad is eligible on the third call after a reset, and only if it has loaded by
        // then. The other overloads also raise the shared count.
        countClickIntertitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && countClickIntertitial >= MaxIntertitial) {
            showAdThen(context);
            countClickIntertitial = 1;
        } else {
            // With no ad shown, an Activity context finishes at once; any other context is left
            // alone.
            if (context instanceof Activity) ((Activity) context).finish();
        }
    }

    /**
     * Shows a loaded ad with no follow-up action and does nothing otherwise; the count rises here
     * but is never reset.
     */
    public void showInterstitial() {
        countClickIntertitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            });
            mInterstitialAd.show();
        }
    }

    public void showInterstitial(Class<?> cls) {
        countClickIntertitial++;
        // The count is ignored here, so any loaded ad is shown, and the target Activity starts
        // only after the ad is closed.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showAdThen(cls);
            countClickIntertitial = 1;
        } else mContext.startActivity(new Intent(mContext, cls));
    }

    public void showInterstitial(Intent intent) {
        countClickIntertitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showAdThen(intent);
            countClickIntertitial = 1;
        } else mContext.startActivity(intent);
    }

    /**
     * Shows a loaded ad with only the reload listener and leaves the count untouched.
     */
    public void selfInterstitial(Intent intent) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            selfInvokerInter();
        }
    }

    private void selfInvokerInter() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
        mInterstitialAd.show();
    }

    private void showAdThen(final Context context) {
        // setAdListener replaces the listener from any earlier show, so only the latest follow-up
        // runs when the ad closes.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                if (context instanceof Activity) ((Activity) context).finish();
            }
        });
        mInterstitialAd.show();
    }

    private void showAdThen(final Class<?> cls) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                // The Activity is started with mContext, the context given to the constructor.
                mContext.startActivity(new Intent(mContext, cls));
            }
        });
        mInterstitialAd.show();
    }

    private void showAdThen(final Intent intent) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mContext.startActivity(intent);
            }
        });
        mInterstitialAd.show();
    }
}
