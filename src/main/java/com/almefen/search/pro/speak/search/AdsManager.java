/*
 * Keeps one shared holder for a Facebook Audience Network interstitial. A context is stored first,
 * then loadFBInterstitialAds builds and requests a fresh ad with a listener that only logs.
 * showFBInterstitialAd shows the ad and at once requests the next one. The splash screen supplies
 * the context and starts the first load, and the home screen's buttons trigger the shows.
 */
package com.almefen.search.pro.speak.search;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.InterstitialAd;

public class AdsManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same context and ad.
     */
    private static AdsManager ourInstance = new AdsManager();
    public String TAG = AdsManager.class.getName();

    private static InterstitialAd mInterstitialAd;


    /**
     * Starts at 0, and the load listener sets it to 2 once an interstitial reports onAdLoaded.
     */
    int check = 0;
    public static String bannerFBID = "YOUR_FB_BANNER_PLACEMENT_ID";

    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * SetContext must set this before loadFBInterstitialAds runs, because the ad is constructed
     * with it.
     */
    private Context context;

    public static AdsManager getInstance() {
        return ourInstance;
    }

    public void SetContext(Context context) {
        this.context = context;
    }

    public void loadFBInterstitialAds() {

        // Each call replaces the previous interstitial object, so only the most recently created
        // one can be shown.
        interstitialAd = new com.facebook.ads.InterstitialAd(context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d(TAG, "FB onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.d(TAG, "FB onInterstitialDismissed");

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "FB onError");

            }

            @Override
            public void onAdLoaded(Ad ad) {
                check = 2;
                Log.d(TAG, "FB onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "FB onAdClicked");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "FB onLoggingImpression");

            }
        });
        interstitialAd.loadAd();
    }


    /**
     * Calls show whether or not the ad has finished loading. Does nothing when
     * loadFBInterstitialAds was never called, as on a home screen restored without the splash.
     */
    public void showFBInterstitialAd() {
        if (interstitialAd == null) {
            return;
        }
        interstitialAd.show();

        // load the next interstitial right away
        loadFBInterstitialAds();
    }
}
