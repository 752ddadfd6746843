/*
 * Runs a voice capture screen: on creation it speaks a prompt through text-to-speech, checks
 * microphone permission and starts the platform speech recognizer with a five-second countdown and
 * a pulsing animation. Recognized phrases arrive in SpeechRecognitionListener.onResults, which
 * lists them in a pick dialog. Choosing one stores it in StringUtilsSirAmir.searchedText and then
 * either closes the screen or, in contact mode, looks up matching phone contacts on an AsyncTask
 * and shows them in a second dialog. Permission answers come back through permissionCallBack,
 * which resumes whichever step was waiting for them. A banner ad is loaded below the content.
 */
package com.almefen.search.pro.speak.search.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.almefen.search.pro.speak.search.AdsManager;
import com.almefen.search.pro.speak.search.R;
import com.almefen.search.pro.speak.search.StringUtilsSirAmir;
import com.almefen.search.pro.speak.search.adapter.CustomeListAdapterSirAmir;
import com.ixvibex.tosearch.dialogs.SweetAlertDialogClass;
import com.ixvibex.tosearch.models.ContactModel;
import com.almefen.search.pro.speak.search.permissions.PermissionCheckSirAmir;
import com.almefen.search.pro.speak.search.permissions.permissionInterfaceSirAmir;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Acts as its own TextToSpeech init listener (onInit) and as the receiver of permission results
 * from PermissionCheckSirAmir (permissionCallBack).
 */
public class VoiceSearchActivityGenericSirAmir extends AppCompatActivity implements TextToSpeech.OnInitListener, permissionInterfaceSirAmir {
    TextView tvCityName;
    private Intent callPhoneIntent;
    ArrayList<ContactModel> contactList;
    SpeechRecognizer speechRecognizer;
    private CountdownView.OnCountdownEndListener mOnCountdownEndListener;
    private Intent speechRecognizerIntent;
    /**
     * Holds the first, top-ranked phrase of the latest recognition result.
     */
    private String voiceString;
    private RelativeLayout backGround;
    private TextView tryAgainTV;
    CountdownView mCvCountdownView;
    PulsatorLayout pulsator;
    /**
     * Chooses the spoken prompt in onInit; read from the "isStart" extra, which defaults to true
     * when absent.
     */
    private boolean isStart;
    ImageView testIMG;
    /**
     * The request codes are handed to PermissionCheckSirAmir and matched again in
     * permissionCallBack to know which step to resume.
     */
    private static final int RECORD_AUDIO_REQ_CODE = 1;
    private static final int READ_CONTACTS_REQ_CODE = 2;

    private boolean mIslistening = false;
    /**
     * Created once in onCreate and reused for every listening attempt, including retries from the
     * image tap; released in onDestroy.
     */
    private SpeechRecognizer mSpeechRecognizer;
    private Intent mSpeechRecognizerIntent;
    private SpeechRecognitionListener speechRecognitionListener;
    private String TAG = "";
    private String searchForStartOrEnd;
    private PackageManager packageManager = null;
    private TextToSpeech tts;
    /**
     * Set from the "mContacts" extra (default false); decides in dailog whether a chosen phrase
     * triggers a contact lookup or simply ends the screen.
     */
    private boolean ContactSearch = false;
    private static final int CALL_PHONE_REQ_CODE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_voice_searchsiramir);
        mCvCountdownView = (CountdownView)findViewById(R.id.countDownTimer);
        backGround = (RelativeLayout) findViewById(R.id.backGround);
        tryAgainTV = (TextView)findViewById(R.id.tryAgainTV);
        testIMG = (ImageView)findViewById(R.id.testIMG);
        tvCityName = (TextView)findViewById(R.id.tvCityName);
        // Cleared on each launch so a phrase chosen in an earlier session cannot be picked up by
        // the READ_CONTACTS branch of permissionCallBack.
        StringUtilsSirAmir.searchedText = "";
        //get intent Data
        isStart = getIntent().getBooleanExtra("isStart",true);
        ContactSearch = getIntent().getBooleanExtra("mContacts",false);
        packageManager = getPackageManager();
        //start speech recognizer
        this.mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        this.mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        this.mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Recognition is asked for in German, while the spoken prompts in onInit use US English.
        // The recognizer reads a language tag string ("de-DE").
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.GERMANY.toString().replace('_', '-'));
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
        // A single listener instance is attached to the recognizer in every startListening call.
        speechRecognitionListener = new SpeechRecognitionListener();

        /**
         * CLick
         */
        testIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Tapping the image starts another attempt, going through the same permission check
               // as the first one.
               startListenAfterPermission();
            }
        });
        pulsator = (PulsatorLayout) findViewById(R.id.pulsator);
        // Engine setup is asynchronous; the spoken prompt only plays once onInit is called back
        // with the result.
        tts = new TextToSpeech(this, this);
        // Runs when the five-second countdown started in startListening reaches zero: offers the
        // try-again text and stops the timer and animation.
        mOnCountdownEndListener = new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                tryAgainTV.setVisibility(View.VISIBLE);
                pulsator.stop();
                mCvCountdownView.stop();
                mCvCountdownView.setVisibility(View.GONE);
            }
        };
        mCvCountdownView.setOnCountdownEndListener(mOnCountdownEndListener);

        //start
        startListenAfterPermission();

        FBBannerBelow();
    }

    /**
     * Show Banner Ad
     */
    private void FBBannerBelow() {
        // The placement id comes from AdsManager; the listener below only logs load, click,
        // impression and error events, and a failed load leaves the container empty.
        AdView adView = new AdView(this, AdsManager.bannerFBID, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout)findViewById(R.id.admobFBLayoutBelow);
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
        // Request an ad
        adView.loadAd();
    }

    /**
     * With the permission already granted listening starts at once; otherwise the request goes out
     * with code 1 and permissionCallBack calls startListening if the user grants it.
     */
    public void startListenAfterPermission() {
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            new PermissionCheckSirAmir(this)._CheckPermision(this, android.Manifest.permission.RECORD_AUDIO,
                    getResources().getString(R.string.audio_record_permission_message), RECORD_AUDIO_REQ_CODE);
        } else {
            startListening();
        }
    }

    /**
     * The animation starts immediately, while the recognizer and the countdown are started 500 ms
     * later through a Handler posted on the calling (UI) thread.
     */
    public void startListening(){
        //start Effect
        pulsator.start();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mSpeechRecognizer.setRecognitionListener(speechRecognitionListener);
                mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
                // The countdown runs for 5 × 1000 = 5000 ms; when it ends, mOnCountdownEndListener
                // shows the try-again text.
                mCvCountdownView.start(5 * 1000);
                // Calls updateShow with every millisecond value from 0 to 4999 in turn, all within
                // this one runnable.
                for (int i = 0; i < 5 * 1000; i++) {
                    mCvCountdownView.updateShow(i);
                }
                mCvCountdownView.setOnCountdownEndListener(mOnCountdownEndListener);
            }
        },500);
    }

    @Override
    public void onDestroy() {
        // Releases the recognizer and the TTS engine; each is null-checked before being stopped
        // and freed.
        super.onDestroy();
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stopListening();
            mSpeechRecognizer.destroy();
        }
        if(tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public void onInit(int status) {
        // When the engine reports success, the language is set to US English; an unsupported
        // language is only logged, and the prompt is still spoken.
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
            HashMap<String, String> map = new HashMap<String, String>();
            // The utterance id is passed through the map-based speak overload.
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "messageID");
            // With isStart true (the default) the start-point prompt is spoken, otherwise the
            // destination prompt; QUEUE_FLUSH drops anything already queued.
            if(isStart){
                tts.speak("Say Your Start Point", TextToSpeech.QUEUE_FLUSH, map);
            }else{
                tts.speak("Say Your Destination", TextToSpeech.QUEUE_FLUSH, map);
            }
            pulsator.start();
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /**
     * Lists every candidate phrase from the recognizer, best match first, in a title-less dialog.
     */
    public void dailog(final ArrayList<String> suggessionList) {
        tryAgainTV.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.voice_suggestion_list_dialogsiramir);
        final ListView lv = (ListView) dialog.findViewById(R.id.listID);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, suggessionList);
        lv.setAdapter(arrayAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                dialog.dismiss();
                // The tapped row is read back from the same list given to the adapter, so
                // positions line up one to one.
                final String selectedName = suggessionList.get(position);
                tvCityName.setText(""+selectedName);
                // Stored here so that permissionCallBack can rerun the contact lookup with the
                // same phrase once READ_CONTACTS is granted.
                StringUtilsSirAmir.searchedText = selectedName;
                if(ContactSearch)
                {
                    if (ActivityCompat.checkSelfPermission(VoiceSearchActivityGenericSirAmir.this,
                            Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        // Without contact permission the lookup waits; permissionCallBack with
                        // code 2 runs it after the grant.
                        new PermissionCheckSirAmir(VoiceSearchActivityGenericSirAmir.this)._CheckPermision(VoiceSearchActivityGenericSirAmir.this, Manifest.permission.READ_CONTACTS,
                                getResources().getString(R.string.audio_record_permission_message), READ_CONTACTS_REQ_CODE);
                    } else {
                        new getContacts().execute("" + selectedName);
                    }
                }else if(!ContactSearch){
                    // Outside contact mode the choice left in searchedText and tvCityName is the
                    // outcome, and the screen closes.
                    finish();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void permissionCallBack(boolean isGranted, int RequestCode) {
        // Dispatches on the request code given when the permission was asked for; a refused
        // microphone permission just leaves the screen idle, and code 3 has no follow-up step.
        switch (RequestCode)
        {
            case RECORD_AUDIO_REQ_CODE:
                if (isGranted) {
                    startListening();
                }
                break;
            case READ_CONTACTS_REQ_CODE:
                // Looks up the row tapped in the dialog, which dailog stored in searchedText.
                // Nothing runs when the grant is refused or no row has been chosen yet.
                if (isGranted && StringUtilsSirAmir.searchedText != null && !StringUtilsSirAmir.searchedText.isEmpty()) {
                    new getContacts().execute(StringUtilsSirAmir.searchedText);
                }
                break;
            case CALL_PHONE_REQ_CODE:

                break;

        }
    }

    /**
     * Called from getContacts.doInBackground, so both content queries run off the UI thread; it
     * returns one ContactModel per phone number and replaces the contactList field on every call.
     */
    public ArrayList<ContactModel> ShowContactList(String contactname) {
        contactList = new ArrayList<>();
        // The filter URI takes the spoken phrase as an extra path segment and returns the contacts
        // whose names match it.
        Uri mContactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, contactname);
        ContentResolver cr = getContentResolver();
        Cursor cur = cr.query(mContactUri, null, null, null, null);
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // Only contacts flagged as having a phone number get the second query, which
                // fetches their numbers by contact id.
                if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                    Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                    while (pCur.moveToNext()) {
                        String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // A contact with two numbers yields two entries with the same name, one
                        // for each number.
                        contactList.add(new ContactModel(name, phoneNo));
                    }
                    pCur.close();
                }
            }
        }
        cur.close();
        return contactList;
    }


    /**
     * Shows the matched contacts through CustomeListAdapterSirAmir in the same dialog layout used
     * for the phrase list.
     */
    public void ContactListDailog(final ArrayList<ContactModel> suggessionList) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.voice_suggestion_list_dialogsiramir);
        final ListView lv = (ListView) dialog.findViewById(R.id.listID);
        CustomeListAdapterSirAmir adapter = new CustomeListAdapterSirAmir(this,suggessionList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                dialog.dismiss();
                // A tap closes the dialog and opens the system contact picker; the pick is started
                // with startActivity, so its result never returns here.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
               startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Runs ShowContactList in the background for the phrase given to execute, then updates the UI
     * on the main thread in onPostExecute.
     */
    private class getContacts extends AsyncTask<String, Void, ArrayList<ContactModel>> {

        protected void onPreExecute() {
        }

        protected ArrayList<ContactModel> doInBackground(String... params) {
            return ShowContactList(params[0]);
        }

        protected void onProgressUpdate(Void... values) {
        }

        protected void onPostExecute(ArrayList<ContactModel> result) {
            // Both branches stop the animation and countdown; matches open the contact dialog,
            // while an empty result shows the try-again text and the SweetAlertDialogClass
            // message.
            if(result.size() > 0){
                tryAgainTV.setVisibility(View.GONE);
                pulsator.stop();
                mCvCountdownView.stop();
                mCvCountdownView.setVisibility(View.GONE);
                ContactListDailog(result);
            }else{
                tryAgainTV.setVisibility(View.VISIBLE);
                pulsator.stop();
                mCvCountdownView.stop();
                mCvCountdownView.setVisibility(View.GONE);
                SweetAlertDialogClass.getInstance().showMessageDialog(VoiceSearchActivityGenericSirAmir.this);
            }

        }
    }


    /**
     * Receives recognizer callbacks; apart from onError and onResults they only log.
     */
    protected class SpeechRecognitionListener implements RecognitionListener {

        @Override
        public void onBeginningOfSpeech() {
            Log.d(TAG, "onBeginingOfSpeech");
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            Log.d(TAG, "onBufferReceived:" + buffer[0]);
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "onEndOfSpeech");
        }

        @Override
        public void onError(int error) {
            // Cancels the current recognition session but leaves the UI alone, so the running
            // countdown still ends and shows the try-again text.
            if (mSpeechRecognizer != null) {
                mSpeechRecognizer.cancel();
            }
            Log.d(TAG, "error");
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            Log.d(TAG, "onPartialResults:" + partialResults);
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.d("VoiceSearchActivity", "onReadyForSpeech");
        }

        @Override
        public void onResults(Bundle results) {
            // Stops and shuts down the TTS engine so that no prompt keeps talking once a result is
            // in.
            if(tts != null) {
                tts.stop();
                tts.shutdown();
            }
            // The recognizer lists its candidate phrases in order of decreasing confidence, so
            // index 0 is its best guess.
            ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            voiceString = matches.get(0);
            tvCityName.setText(""+voiceString);
            pulsator.clearAnimation();
            // The whole candidate list goes to the dialog, so the user can pick a lower-ranked
            // phrase instead of the one shown.
            dailog(matches);
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            // Reports the input sound level, which the recognizer updates repeatedly while it
            // listens.
            Log.d(TAG, "results:" + rmsdB);
        }
    }
}
