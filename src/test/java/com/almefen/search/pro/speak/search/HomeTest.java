/*
 * Checks the search buttons of both homes. A tap starts the voice screen for a result with a
 * request code tied to that button, and the voice screen finishes with the chosen phrase. The
 * home, given that result, starts a web screen, a YouTube search or, when cancelled, nothing. Web
 * screen URLs carry the phrase with its space escaped as %20. A home restored without the splash
 * and the exit confirmation on back are covered as well.
 */
package com.almefen.search.pro.speak.search;

import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.almefen.search.pro.speak.search.activities.MainActivity2SirAmir;
import com.ixvibex.tosearch.activities.MainActivity2;
import com.ixvibex.tosearch.activities.TranslateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppDriver {

    @Before
    public void allowMicrophone() {
        // Granted so that the voice screens listen without first asking for the microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO);
    }

    /**
     * Taps a home button, hears "cat" and "black cat", chooses the second, and hands the voice
     * screen's result back to the home: returns what the home started with it.
     */
    private static Intent search(Activity home, int button, int requestCode) throws Exception {
        home.findViewById(button).performClick();
        IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        Activity voice = start(asked.intent);
        idle(500);
        hear("cat", "black cat");
        // Picks row 1, "black cat", from the two matches; the voice screen is expected to finish
        // at once.
        tapRow(1);
        assertTrue(voice.isFinishing());
        // Hands the voice screen's result code and data to the home, as onActivityResult would
        // receive them. The intent the home starts in answer is returned.
        shadowOf(home).receiveResult(asked.intent, shadowOf(voice).getResultCode(), shadowOf(voice).getResultIntent());
        return shadowOf(home).getNextStartedActivity();
    }

    private static String loadedUrl(Intent webScreen) throws Exception {
        TranslateActivity web = start(webScreen);
        // Reads the URL that the web screen's WebView last loaded.
        return shadowOf(web.webView).getLastLoadedUrl();
    }

    @Test
    public void almefenHomeOpensTheChosenPhraseOnTheWebScreen() throws Exception {
        Activity home = almefenHome();
        assertEquals("https://www.google.com/search?q=black%20cat",
                loadedUrl(search(home, R.id.button_google_search, MainActivity2SirAmir.REQUEST_CODE_GOOGLE_SEARCH)));
        // The translate URL uses the device's default language as its source and en as its target.
        assertEquals("https://translate.google.com/m/translate#" + Locale.getDefault().getLanguage() + "/en/black%20cat",
                loadedUrl(search(home, R.id.button_translate, MainActivity2SirAmir.REQUEST_CODE_TRANSLATE)));
        // Only the phrase is escaped; the appended space before "meaning" stays as it is.
        assertEquals("https://www.google.com/search?q=black%20cat meaning",
                loadedUrl(search(home, R.id.button_dictionary, MainActivity2SirAmir.REQUEST_CODE_DICTIONARY)));
        assertEquals("https://en.wikipedia.org/wiki/black%20cat",
                loadedUrl(search(home, R.id.button_wikipedia_search, MainActivity2SirAmir.REQUEST_CODE_WIKIPEDIA)));
    }

    @Test
    public void almefenHomeRestoredWithoutTheSplashStillSearches() throws Exception {
        // after the process died, the home comes back alone: no interstitial was ever loaded
        Field interstitial = AdsManager.class.getDeclaredField("interstitialAd");
        interstitial.setAccessible(true);
        // Clears the private interstitial held by the AdsManager singleton, as if the splash had
        // never run, then builds the home directly.
        interstitial.set(AdsManager.getInstance(), null);
        Activity home = Robolectric.buildActivity(MainActivity2SirAmir.class).setup().get();
        assertEquals("https://www.google.com/search?q=black%20cat",
                loadedUrl(search(home, R.id.button_google_search, MainActivity2SirAmir.REQUEST_CODE_GOOGLE_SEARCH)));
    }

    @Test
    public void youtubeSearchUsesTheAppOrElseTheWebResults() throws Exception {
        Activity home = almefenHome();
        Intent app = search(home, R.id.button_youtube_search, MainActivity2SirAmir.REQUEST_CODE_YOUTUBE_SEARCH);
        // Without checkActivities, any started intent counts as started, so the first search
        // yields the YouTube app's search intent with the phrase as the query.
        assertEquals(Intent.ACTION_SEARCH, app.getAction());
        assertEquals("com.google.android.youtube", app.getPackage());
        assertEquals("black cat", app.getStringExtra(SearchManager.QUERY));

        // no YouTube app, only a browser
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that nothing resolves throws. Only the
        // browser's results URL is made resolvable, so the home is expected to fall back to it.
        Intent results = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/results?search_query=black%20cat"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(results, browser);
        Intent web = search(home, R.id.button_youtube_search, MainActivity2SirAmir.REQUEST_CODE_YOUTUBE_SEARCH);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(results.getData(), web.getData());
    }

    @Test
    public void ixvibexHomeSearchesTheChosenPhraseAndNothingWhenCancelled() throws Exception {
        Activity home = ixvibexHome();
        assertEquals("https://en.wikipedia.org/wiki/black%20cat",
                loadedUrl(search(home, R.id.button_wikipedia_search, MainActivity2.REQUEST_CODE_WIKIPEDIA)));

        home.findViewById(R.id.button_google_search).performClick();
        IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        Activity voice = start(asked.intent);
        // Back on the voice screen ends it without a chosen phrase, and its result code is passed
        // on with no data.
        voice.onBackPressed();
        shadowOf(home).receiveResult(asked.intent, shadowOf(voice).getResultCode(), null);
        // The next started intent is expected to be the voice screen's own, not a search screen.
        assertSame(asked.intent, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backOnEitherHomeAsksBeforeClosing() throws Exception {
        for (Activity home : new Activity[]{almefenHome(), ixvibexHome()}) {
            home.onBackPressed();
            AlertDialog stay = ShadowAlertDialog.getLatestAlertDialog();
            // The negative button only dismisses the dialog; idle(0) lets the dismissal run before
            // the checks.
            stay.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle(0);
            assertFalse(stay.isShowing());
            assertFalse(home.isFinishing());
            home.onBackPressed();
            AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
            // The positive button is expected to finish the home.
            exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(0);
            assertTrue(home.isFinishing());
        }
    }
}
