/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: it has no
 * network, so every load is answered the way the network answers when it has no ad to give.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            // Calls onError synchronously, unlike the SDK, which calls back asynchronously.
            adListener.onError(this, AdError.NO_FILL);
        }
    }

    /**
     * Shows the ad only once one has loaded, which never happens without a network: returns false.
     */
    public boolean show() {
        return false;
    }
}
