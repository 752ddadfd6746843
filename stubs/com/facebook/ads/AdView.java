/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: it has no
 * network, so every load is answered the way the network answers when it has no ad to give.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A banner slot; with no ad to show it stays empty, taking no room.
 */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            // Calls onError synchronously, unlike the SDK, which calls back asynchronously.
            adListener.onError(this, AdError.NO_FILL);
        }
    }
}
