/*
 * Home screen that turns a spoken query into a lookup. Each button starts the voice search
 * activity for a result with its own request code, and four of the buttons also show a Facebook
 * interstitial; the dictionary and Wikipedia buttons don't. When the voice screen returns,
 * onActivityResult reads the text from the shared static field rather than from the result intent.
 * It then routes the text by request code to the matching search method. The Google, Translate,
 * dictionary and Wikipedia methods open their URL in TranslateActivity, while YouTube goes to the
 * YouTube app and falls back to a web intent. A Facebook banner is added below the content on
 * create.
 */
package com.almefen.search.pro.speak.search.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.almefen.search.pro.speak.search.AdsManager;
import com.almefen.search.pro.speak.search.R;
import com.almefen.search.pro.speak.search.StringUtilsSirAmir;
import com.ixvibex.tosearch.activities.TranslateActivity;
import com.ixvibex.tosearch.dialogs.SweetAlertDialogClass;

import java.util.Locale;

public class MainActivity2SirAmir extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes go to startActivityForResult and are matched again in onActivityResult to
     * choose the search; each one must stay distinct.
     */
    public static final int REQUEST_CODE_GOOGLE_SEARCH = 1001;
    public static final int REQUEST_CODE_YOUTUBE_SEARCH = 1002;
    public static final int REQUEST_CODE_TRANSLATE = 1003;
    public static final int REQUEST_CODE_DICTIONARY = 1004;
    public static final int REQUEST_CODE_WIKIPEDIA = 1005;
    public static final int REQUEST_CODE_CONTACT_SEARCH = 1006;


    String TAG = MainActivity2SirAmir.class.getSimpleName();


    private String searchedText = "Hello";
    private LinearLayout button_google_search, button_youtube_search, button_translate,
            button_dictionary, button_wikipedia_search, button_contact_search;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2siramir);

        button_google_search = (LinearLayout) findViewById(R.id.button_google_search);
        button_youtube_search = (LinearLayout) findViewById(R.id.button_youtube_search);
        button_translate = (LinearLayout) findViewById(R.id.button_translate);
        button_dictionary = (LinearLayout) findViewById(R.id.button_dictionary);
        button_wikipedia_search = (LinearLayout) findViewById(R.id.button_wikipedia_search);
        button_contact_search = (LinearLayout) findViewById(R.id.button_contact_search);

        button_google_search.setOnClickListener(this);
        button_youtube_search.setOnClickListener(this);
        button_translate.setOnClickListener(this);
        button_dictionary.setOnClickListener(this);
        button_wikipedia_search.setOnClickListener(this);
        button_contact_search.setOnClickListener(this);


        // Runs after setContentView, since the banner is added into the layout's
        // admobFBLayoutBelow container.
        FBBannerBelow();

    }

    /**
     * Builds a 50-high Facebook banner from the shared placement ID, adds it to admobFBLayoutBelow
     * and loads it; the listener only logs.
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


    /**
     * The query is URL-encoded, so spaces and symbols such as "&" stay in the query as spoken.
     */
    public void googleSearch(String searchText){
        // For example, "cats & dogs" becomes q=cats%20%26%20dogs. The URL reaches
        // TranslateActivity in a Bundle under the key "url", and the other web lookups use the
        // same key.
        String url = "https://www.google.com/search?q="+Uri.encode(searchText);
        Intent i = new Intent(this, TranslateActivity.class);
        Bundle b = new Bundle();
        b.putString("url", url);
        i.putExtras(b);
        startActivity(i);
    }


    public void youtubeSearch(String query){
        Intent webIntent = null;
        try {
            // Built before the app intent so that it is ready if starting the YouTube app fails.
            webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/results?search_query=" + Uri.encode(query)));
            Intent intent = new Intent(Intent.ACTION_SEARCH);
            // Pinning the package makes startActivity throw ActivityNotFoundException when the
            // YouTube app is not installed, which sends control to the catch block.
            intent.setPackage("com.google.android.youtube");
            intent.putExtra(SearchManager.QUERY, "" + query);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
        } catch (Exception ex) {
            // YouTube app not available, fall back to the web results page
            startActivity(webIntent);
        }
    }


    public void translate(String query){
        // The device language is the source and English is the target. For example, on a device
        // set to French, "bonjour" gives translate#fr/en/bonjour.
        String translatelanguage= Locale.getDefault().getLanguage();
        String url = "https://translate.google.com/m/translate#"+translatelanguage+"/en/" +Uri.encode(query);

        Intent i = new Intent(this, TranslateActivity.class);
        Bundle b = new Bundle();
        b.putString("url", url);
        i.putExtras(b);
        startActivity(i);
    }

    public void dictionary(String query){
        // " meaning" is appended after the encoded query, so "run" gives ...?q=run meaning.
        String url = "https://www.google.com/search?q=" +Uri.encode(query)+" meaning";

        Intent i = new Intent(this, TranslateActivity.class);
        Bundle b = new Bundle();
        b.putString("url", url);
        i.putExtras(b);
        startActivity(i);
    }

    public void wikipediaSearch(String query){
        // The query is used as the article title, URL-encoded, so a multi-word phrase goes in with
        // its spaces as "%20".
        String url = "https://en.wikipedia.org/wiki/" +Uri.encode(query);


        Intent i = new Intent(this, TranslateActivity.class);
        Bundle b = new Bundle();
        b.putString("url", url);
        i.putExtras(b);
        startActivity(i);
    }

    public void contactSearch(String query){

    }

    @Override
    public void onClick(View view) {
        // Every case launches the same voice activity. Only the request code, plus the mContacts
        // extra for contacts, tells onActivityResult which search to run afterward.
        switch (view.getId()) {
            case R.id.button_google_search:
                startActivityForResult(new Intent(this, VoiceSearchActivityGenericSirAmir.class), REQUEST_CODE_GOOGLE_SEARCH);
                AdsManager.getInstance().showFBInterstitialAd();
                break;
            case R.id.button_youtube_search:
                startActivityForResult(new Intent(this, VoiceSearchActivityGenericSirAmir.class), REQUEST_CODE_YOUTUBE_SEARCH);
                AdsManager.getInstance().showFBInterstitialAd();
                break;
            case R.id.button_translate:
                startActivityForResult(new Intent(this, VoiceSearchActivityGenericSirAmir.class), REQUEST_CODE_TRANSLATE);
                AdsManager.getInstance().showFBInterstitialAd();
                break;
            case R.id.button_dictionary:
                startActivityForResult(new Intent(this, VoiceSearchActivityGenericSirAmir.class), REQUEST_CODE_DICTIONARY);
                break;
            case R.id.button_wikipedia_search:
                startActivityForResult(new Intent(this, VoiceSearchActivityGenericSirAmir.class), REQUEST_CODE_WIKIPEDIA);
                break;
            case R.id.button_contact_search:
                Intent mContactIntent = new Intent(this, VoiceSearchActivityGenericSirAmir.class);
                // Only the contact request carries the boolean extra "mContacts"; the other
                // buttons send a bare intent.
                mContactIntent.putExtra("mContacts",true);
                startActivityForResult(mContactIntent, REQUEST_CODE_CONTACT_SEARCH);
                AdsManager.getInstance().showFBInterstitialAd();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the voice search screen leaves its recognized text here
        String result = StringUtilsSirAmir.searchedText;
        // Null or empty text skips every search, so nothing is opened.
        if (result != null && result.length() > 0) {
            if (requestCode == REQUEST_CODE_GOOGLE_SEARCH) {
                googleSearch(result);
            } else if (requestCode == REQUEST_CODE_YOUTUBE_SEARCH) {
                youtubeSearch(result);
            } else if (requestCode == REQUEST_CODE_TRANSLATE) {
                translate(result);
            } else if (requestCode == REQUEST_CODE_DICTIONARY) {
                dictionary(result);
            } else if (requestCode == REQUEST_CODE_WIKIPEDIA) {
                wikipediaSearch(result);
            } else if (requestCode == REQUEST_CODE_CONTACT_SEARCH) {
                contactSearch(result);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling goes to SweetAlertDialogClass's showBackDialog. super.onBackPressed is not
        // called, so the activity does not finish here by itself.
        SweetAlertDialogClass.getInstance().showBackDialog(this);
    }

}
