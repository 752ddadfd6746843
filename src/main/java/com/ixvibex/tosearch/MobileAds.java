/*
 * Holds one shared interstitial ad. LoadFullAd builds a fresh InterstitialAd with the unit id and
 * starts loading it, and displayInterstitial shows it only once it has loaded. LoadFullAd must run
 * first, or displayInterstitial does nothing.
 */
package com.ixvibex.tosearch;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MobileAds {
    static InterstitialAd interstitial;
    static String AdId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static void LoadFullAd(Context mContext) {
        try {
            interstitial = new InterstitialAd(mContext);
            interstitial.setAdUnitId(AdId);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitial.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void displayInterstitial(Context mContext) {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            // Starts loading the next ad right after this one is shown.
            LoadFullAd(mContext);
        }
    }
}
