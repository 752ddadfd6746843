/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it has no network, so no
 * ad ever loads, as when the network has no ad to give.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        // no fill: the ad stays unloaded
    }

    /**
     * Without a network no ad ever finishes loading.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows only a loaded ad, so it shows nothing here.
     */
    public void show() {
    }
}
