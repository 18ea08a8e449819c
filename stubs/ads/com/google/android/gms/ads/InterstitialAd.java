/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd. As with the real one, a load finishes
 * later, on the main looper, after loadAd returns; it finishes only when a unit id is set.
 * show() displays nothing and leaves the ad not loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    /**
     * The context is dropped here, whereas the SDK's InterstitialAd keeps it to load and show the
     * ad.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = adUnitId != null && !adUnitId.isEmpty();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
