/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: it has no
 * network, so every load is answered the way the network answers when it has no ad to give.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
