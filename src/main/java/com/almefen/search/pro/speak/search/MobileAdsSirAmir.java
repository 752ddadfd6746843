/*
 * Static AdMob interstitial helper: LoadFullAd creates and requests an ad into a shared static
 * field, and displayInterstitial shows that ad only once it has loaded, then starts loading a
 * replacement.
 */
package com.almefen.search.pro.speak.search;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MobileAdsSirAmir
{
	static InterstitialAd interstitial;
	static String AdId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

	public static void LoadFullAd(Context mContext) 
	{
		try
		{

			interstitial = new InterstitialAd(mContext);
			interstitial.setAdUnitId(AdId);
		AdRequest adRequest = new AdRequest.Builder()
                .build();
			interstitial.loadAd(adRequest);
		}
		catch(Exception e)
		{
			// Errors are printed and not rethrown, so callers never see a load failure.
			e.printStackTrace();
		}
	}
	
	public static void displayInterstitial(Context mContext)
	{
		  if (interstitial!= null && interstitial.isLoaded()) 
		  {
			  interstitial.show();
			  MobileAdsSirAmir.LoadFullAd(mContext);
		  }
		  
	}
	

	

}
