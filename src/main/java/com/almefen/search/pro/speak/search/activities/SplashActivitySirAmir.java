/*
 * Launch screen that plays a drop animation on the logo and adds a Facebook banner. It also gives
 * its context to the shared ad manager and starts loading the first Facebook interstitial, which
 * the home screen's buttons later show. Tapping the image opens the home screen and finishes the
 * splash, which removes the splash from the back stack.
 */
package com.almefen.search.pro.speak.search.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.almefen.search.pro.speak.search.AdsManager;
import com.almefen.search.pro.speak.search.R;

public class SplashActivitySirAmir extends AppCompatActivity {

    String TAG = SplashActivitySirAmir.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashsiramir);


        ImageView buttonActivate = (ImageView) findViewById(R.id.splasImage);
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.animation_drop_button_a);
        buttonActivate.startAnimation(myAnim);

        // Order matters: loadFBInterstitialAds builds the ad from the stored context, so
        // SetContext has to come first.
        AdsManager.getInstance().SetContext(SplashActivitySirAmir.this);
        AdsManager.getInstance().loadFBInterstitialAds();

        FBBannerBelow();


        // Navigation waits for a tap on the image. There is no timer, so the splash stays until
        // the user taps.
        buttonActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SplashActivitySirAmir.this, MainActivity2SirAmir.class));
                SplashActivitySirAmir.this.finish();
            }
        });


    }

    /**
     * Same banner setup as the home screen: a 50-high banner from the shared placement ID is added
     * to admobFBLayoutBelow and loaded, with a listener that only logs.
     */
    private void FBBannerBelow() {
        AdView adView = new AdView(this, AdsManager.bannerFBID, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.admobFBLayoutBelow);
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "AdError " + adError.getErrorCode());
                Log.d(TAG, "AdError " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "onAdLoaded " + ad.getPlacementId());
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "onAdClicked " + ad.getPlacementId());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "onLoggingImpression " + ad.getPlacementId());
            }
        });
        adView.loadAd();
    }
}
