/*
 * Main screen with six search buttons, each of which opens VoiceSearchActivityGeneric for a result
 * under its own request code. When that activity returns, onActivityResult takes the text from the
 * static StringUtils.searchedText and routes it by request code to a Google search, YouTube
 * search, translation, dictionary lookup, Wikipedia page or contact search. The web actions build
 * a URL and pass it to TranslateActivity in the "url" extra, which shows it in a WebView.
 * Interstitial ads from MobileAds are shown on start and on back, and two banner ads load on
 * create.
 */
package com.ixvibex.tosearch.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixvibex.tosearch.MobileAds;
import com.ixvibex.tosearch.R;
import com.ixvibex.tosearch.StringUtils;
import com.ixvibex.tosearch.dialogs.SweetAlertDialogClass;

import java.util.Locale;

public class MainActivity2 extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Request codes passed to startActivityForResult in onClick and matched again in
     * onActivityResult. Each must stay distinct so that a result reaches the right action.
     */
    public static final int REQUEST_CODE_GOOGLE_SEARCH = 1001;
    public static final int REQUEST_CODE_YOUTUBE_SEARCH = 1002;
    public static final int REQUEST_CODE_TRANSLATE = 1003;
    public static final int REQUEST_CODE_DICTIONARY = 1004;
    public static final int REQUEST_CODE_WIKIPEDIA = 1005;
    public static final int REQUEST_CODE_CONTACT_SEARCH = 1006;

    private LinearLayout button_google_search,button_youtube_search,
            button_translate,button_dictionary,button_wikipedia_search,button_contact_search;

    private String searchedText = "Hello";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // The shared interstitial appears only if one has already finished loading; otherwise
        // nothing is shown.
        MobileAds.displayInterstitial(this);

        AdView admobTop = (AdView) findViewById(R.id.admobTop);
        AdRequest requestTop = new AdRequest.Builder().build();
        admobTop.loadAd(requestTop);

        AdView admobBottom = (AdView) findViewById(R.id.admobBottom);
        AdRequest requestBottom = new AdRequest.Builder().build();
        admobBottom.loadAd(requestBottom);

        // The casts assume these ids are LinearLayouts in activity_main2. A single listener, this
        // activity, serves all six buttons and switches on the view id.
        button_google_search            =   (LinearLayout)findViewById(R.id.button_google_search);
        button_youtube_search           =   (LinearLayout)findViewById(R.id.button_youtube_search);
        button_translate                =   (LinearLayout)findViewById(R.id.button_translate);
        button_dictionary               =   (LinearLayout)findViewById(R.id.button_dictionary);
        button_wikipedia_search         =   (LinearLayout)findViewById(R.id.button_wikipedia_search);
        button_contact_search           =   (LinearLayout)findViewById(R.id.button_contact_search);

        button_google_search.setOnClickListener(this);
        button_youtube_search.setOnClickListener(this);
        button_translate.setOnClickListener(this);
        button_dictionary.setOnClickListener(this);
        button_wikipedia_search.setOnClickListener(this);
        button_contact_search.setOnClickListener(this);
    }

    public void googleSearch(String searchedText)
    {
        // The text is URL-encoded, so spaces and reserved characters such as "&" stay in the query.
        String url = "https://www.google.com/search?q="+Uri.encode(searchedText);

        // The Google results page opens inside this app's WebView screen rather than in an
        // external browser.
        Intent intent = new Intent(this, TranslateActivity.class);
        Bundle  bundle = new Bundle();
        bundle.putString("url",url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void youtubeSearch(String searchedText)
    {
        // Declared before the try block so that the catch block can fall back to it.
        Intent webIntent = null;
        try
        {
            // Fallback: a plain view of the YouTube results page, opened by any app that handles
            // the link.
            webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/results?search_query="+Uri.encode(searchedText)));

            // First choice is to ask the YouTube app itself to search. setPackage limits the
            // intent to that package, so if that app is not installed startActivity throws and the
            // catch block opens the web URL instead.
            Intent intent = new Intent(Intent.ACTION_SEARCH);
            intent.setPackage("com.google.android.youtube");
            intent.putExtra(SearchManager.QUERY, ""+searchedText);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        catch (Exception e)
        {
            startActivity(webIntent);
        }
    }

    public void translate(String searchedText)
    {
        // The source language is the device locale and the target is always English. For a French
        // locale and the text "hola mundo", the URL ends in "#fr/en/hola%20mundo".
        String url = "https://translate.google.com/m/translate#"+ Locale.getDefault().getLanguage()+
                "/en/"+Uri.encode(searchedText);

        Intent intent = new Intent(this, TranslateActivity.class);
        Bundle  bundle = new Bundle();
        bundle.putString("url",url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void dictionary(String searchedText)
    {
        String url = "https://www.google.com/search?q="+Uri.encode(searchedText)+" meaning";

        Intent intent = new Intent(this, TranslateActivity.class);
        Bundle  bundle = new Bundle();
        bundle.putString("url",url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void wikipediaSearch(String searchedText)
    {
        // Opens the English Wikipedia article whose title is the encoded text. For example, "New
        // York" becomes ".../wiki/New%20York".
        String url = "https://en.wikipedia.org/wiki/"+Uri.encode(searchedText);

        Intent intent = new Intent(this, TranslateActivity.class);
        Bundle  bundle = new Bundle();
        bundle.putString("url",url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void contactSearch(String searchedText)
    {

    }

    @Override public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.button_google_search :

                // Every button launches the same voice-search activity; only the request code
                // tells the results apart.
                startActivityForResult(new Intent(this, VoiceSearchActivityGeneric.class),REQUEST_CODE_GOOGLE_SEARCH);
                break;
            case R.id.button_youtube_search :

                startActivityForResult(new Intent(this, VoiceSearchActivityGeneric.class),REQUEST_CODE_YOUTUBE_SEARCH);
                break;
            case R.id.button_translate :

                startActivityForResult(new Intent(this, VoiceSearchActivityGeneric.class),REQUEST_CODE_TRANSLATE);
                break;
            case R.id.button_dictionary :

                startActivityForResult(new Intent(this, VoiceSearchActivityGeneric.class),REQUEST_CODE_DICTIONARY);
                break;
            case R.id.button_wikipedia_search :

                startActivityForResult(new Intent(this, VoiceSearchActivityGeneric.class),REQUEST_CODE_WIKIPEDIA);
                break;
            case R.id.button_contact_search :

                // The contact button also sets the "mContacts" extra to true for the voice-search
                // activity.
                Intent mContactIntent = new Intent(this, VoiceSearchActivityGeneric.class);
                mContactIntent.putExtra("mContacts", true);
                startActivityForResult(mContactIntent,REQUEST_CODE_CONTACT_SEARCH);
                break;
            default:
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The text comes from the shared static field, not from the returned Intent. Neither data
        // nor resultCode is checked, so any non-empty text left there triggers the action for this
        // request code.
        String searchedText = StringUtils.searchedText;

        // Null or empty text means nothing was captured, so no action runs.
        if(searchedText!=null && searchedText.length()>0)
        {
            if (requestCode == REQUEST_CODE_GOOGLE_SEARCH)
            {
                googleSearch(searchedText);
            }
            else if(requestCode == REQUEST_CODE_YOUTUBE_SEARCH)
            {
                youtubeSearch(searchedText);
            }
            else if(requestCode == REQUEST_CODE_TRANSLATE)
            {
                translate(searchedText);
            }
            else if(requestCode == REQUEST_CODE_DICTIONARY)
            {
                dictionary(searchedText);
            }
            else if(requestCode == REQUEST_CODE_WIKIPEDIA)
            {
                wikipediaSearch(searchedText);
            }
            else if(requestCode == REQUEST_CODE_CONTACT_SEARCH)
            {
                contactSearch(searchedText);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so pressing back does not close this activity here.
        // Instead, the interstitial is shown if one has loaded, followed by the back dialog from
        // SweetAlertDialogClass.
        MobileAds.displayInterstitial(this);
        SweetAlertDialogClass.getInstance().showBackDialog(this);
    }


}
