/*
 * Shows the page whose address arrives in the "url" extra in a WebView with JavaScript and
 * built-in zoom enabled, below a banner ad. A background thread fills a progress bar by posting
 * through a Handler to the UI thread, and the WebViewClient hides the bar when the page finishes
 * loading. The back key steps back through the WebView's history and closes the screen only when
 * there is no earlier page.
 */
package com.ixvibex.tosearch.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixvibex.tosearch.R;

public class TranslateActivity extends AppCompatActivity
{
    public WebView webView;
    public Bundle data;
    private ProgressBar progressBar;
    /**
     * Created while the activity is constructed on the UI thread, so runnables posted from the
     * worker thread run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * The worker thread writes this value and the posted runnables read it. Each runnable reads
     * the value current when it runs, which can be later than the step that posted it.
     */
    public int progressStatus = 0;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_translate);

        AdView admobTop = (AdView) findViewById(R.id.admobTop);
        AdRequest requestTop = new AdRequest.Builder().build();
        admobTop.loadAd(requestTop);

        // Requires extras that carry a "url" string; every launch from MainActivity2 supplies one.
        data = getIntent().getExtras();

        String url = data.getString("url");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        // The bar is faked. It climbs by 1 every 200 ms, so 100 steps take about 20 seconds,
        // whatever the page is really doing. The thread stops once the activity is finishing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progressStatus < 100 && !isFinishing()) {
                    progressStatus += 1;

                    // Update the progress bar on the UI thread
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progressStatus);
                        }
                    });
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Once hidden, the bar stays hidden even if the worker thread keeps updating its
                // progress.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
            }
        });

        webView.getSettings().setBuiltInZoomControls(true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Both branches return true, which consumes the back key so the default back
                // handling does not also run.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    super.onKeyDown(keyCode, event);
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
