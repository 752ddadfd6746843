/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it has no network, so no
 * ad ever loads, as when the network has no ad to give.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
