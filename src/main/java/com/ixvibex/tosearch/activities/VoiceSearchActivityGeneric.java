/*
 * Runs a voice-input screen that speaks a prompt, records one utterance with the platform speech
 * recognizer and lets the user pick one of the recognized phrases. onCreate checks RECORD_AUDIO
 * and calls startListening, which starts the recognizer and a 5-second countdown after 500 ms;
 * SpeechRecognitionListener.onResults then opens the phrase dialog. The picked phrase goes into
 * the static StringUtils.searchedText. In plain mode the activity then finishes; in contact mode
 * an AsyncTask looks up matching contacts, lists them and calls the tapped number. Permission
 * results come back through permissionCallBack, keyed by the three request codes.
 */
package com.ixvibex.tosearch.activities;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.RECORD_AUDIO;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixvibex.tosearch.R;
import com.ixvibex.tosearch.StringUtils;
import com.ixvibex.tosearch.adapter.CustomeListAdapter;
import com.ixvibex.tosearch.dialogs.SweetAlertDialogClass;
import com.ixvibex.tosearch.models.ContactModel;
import com.ixvibex.tosearch.permissions.PermissionCheck;
import com.ixvibex.tosearch.permissions.permissionInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class VoiceSearchActivityGeneric extends AppCompatActivity implements TextToSpeech.OnInitListener, permissionInterface {

    /**
     * Request codes 1 to 3 are passed to PermissionCheck and switched on in permissionCallBack, so
     * each must stay distinct.
     */
    private static final int RECORD_AUDIO_REQ_CODE = 1;
    private static final int READ_CONTACTS_REQ_CODE = 2;
    private static final int CALL_PHONE_REQ_CODE = 3;
    /**
     * The callback request codes reach only the voice, contacts and call flows below.
     */
    private boolean mIslistening = false;
    private String TAG = "";
    private SpeechRecognitionListener speechRecognitionListener;
    private Intent speechRecognizerIntent;
    private SpeechRecognizer mSpeechRecognizer;
    private Intent mSpeechRecognizerIntent;
    private PackageManager packageManager = null;
    /**
     * Read from the "mContacts" extra; true sends a picked phrase into a contact lookup instead of
     * finishing the activity.
     */
    private boolean ContactSearch = false;
    private String voiceString;
    /**
     * Read from the "isStart" extra (default true); onInit uses it only to choose which spoken
     * prompt to play.
     */
    private boolean isStart;
    CountdownView mCvCountdownView;
    private RelativeLayout backGround;
    private TextView tryAgainTV;
    /**
     * Built in ContactListDailog before the CALL_PHONE check, so permissionCallBack can still
     * start the call after the permission round trip.
     */
    private Intent callPhoneIntent;
    ImageView testIMG;
    SpeechRecognizer speechRecognizer;
    private TextToSpeech tts;
    PulsatorLayout pulsator;
    ArrayList<ContactModel> contactList;
    /**
     * Shared by onCreate and startListening so that the countdown ending always shows the retry
     * text and stops the pulse animation.
     */
    private CountdownView.OnCountdownEndListener mOnCountdownEndListener;
    private String searchForStartOrEnd;
    TextView tvCityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_voice_search);

        //top banner
        AdView admobTop = (AdView) findViewById(R.id.admobTop);
        AdRequest requestTop = new AdRequest.Builder().build();
        admobTop.loadAd(requestTop);

        //bottom banner
        AdView admobBottom = (AdView) findViewById(R.id.admobBottom);
        AdRequest requestBottom = new AdRequest.Builder().build();
        admobBottom.loadAd(requestBottom);

        mCvCountdownView = (CountdownView) findViewById(R.id.countDownTimer);
        backGround = (RelativeLayout) findViewById(R.id.backGround);
        tryAgainTV = (TextView) findViewById(R.id.tryAgainTV);
        testIMG = (ImageView) findViewById(R.id.testIMG);
        tvCityName = (TextView) findViewById(R.id.tvCityName);

        // The static is cleared here so the READ_CONTACTS branch of permissionCallBack never
        // searches with a phrase left from an earlier screen.
        StringUtils.searchedText="";
        // Absent extras fall back to defaults: no "isStart" means the start-point prompt, and no
        // "mContacts" means plain phrase mode.
        isStart = getIntent().getBooleanExtra("isStart", true);
        ContactSearch = getIntent().getBooleanExtra("mContacts", false);
        packageManager = getPackageManager();
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // German is requested for recognition, while onInit sets the spoken prompt to US English.
        // The two locales are independent. The recognizer reads a language tag string ("de-DE").
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.GERMANY.toString().replace('_', '-'));
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
        speechRecognitionListener = new SpeechRecognitionListener();
        // Tapping the image restarts the permission check and listening cycle, which is how a user
        // retries after the countdown shows the retry text.
        testIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startListenAfterPermission();
            }
        });
        pulsator = (PulsatorLayout) findViewById(R.id.pulsator);
        // Passing this as the listener makes the engine call onInit later, so the prompt is spoken
        // asynchronously and is not ordered against startListening.
        tts = new TextToSpeech(this, this);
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
        // The first listening attempt begins as soon as the screen is created, without waiting for
        // a tap.
        startListenAfterPermission();
    }

    /**
     * When the permission is missing, the request goes through PermissionCheck with code 1, and
     * permissionCallBack starts listening only if it reports a grant.
     */
    public void startListenAfterPermission() {
        if (ActivityCompat.checkSelfPermission(this, RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            new PermissionCheck(this)._CheckPermision(this, RECORD_AUDIO, getResources()
                    .getString(R.string.audio_record_permission_message), RECORD_AUDIO_REQ_CODE);
        } else {

            startListening();
        }
    }

    /**
     * The pulse animation starts at once, while the recognizer and countdown start 500 ms later on
     * the main thread's Handler. Nothing here waits for the TTS prompt to finish.
     */
    public void startListening() {
        pulsator.start();
        new Handler().postDelayed(new Runnable() {
                                      @Override
                                      public void run() {
                                          // The listener is attached again before each start, so
                                          // every new session reports to the same
                                          // SpeechRecognitionListener instance.
                                          mSpeechRecognizer.setRecognitionListener(speechRecognitionListener);
                                          mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
                                          // The countdown runs for 5000 ms; when it ends,
                                          // mOnCountdownEndListener shows the retry text, whether
                                          // or not the recognizer has returned anything.
                                          mCvCountdownView.start(5000);
                                          for (int time = 0; time < 5000; time++) {
                                              mCvCountdownView.updateShow(time);
                                          }
                                          mCvCountdownView.setOnCountdownEndListener(mOnCountdownEndListener);
                                      }
                                  }
                , 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stopListening();
            mSpeechRecognizer.destroy();
        }

        // tts may already have been shut down in onResults or ContactListDailog; it is stopped and
        // shut down here again whenever it is non-null.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public void onInit(int status) {

        // On a failed init no prompt is spoken and the pulse is not started here; startListening
        // still runs on its own.
        if (status == TextToSpeech.SUCCESS) {
            // set US English as language for tts
            int result = tts.setLanguage(Locale.US);

            // A missing or unsupported language is only logged, and the prompt below is still
            // spoken.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

            HashMap<String, String> map = new HashMap<String, String>();
            // An utterance ID is given, but no progress listener is set in this class, so nothing
            // reacts to it.
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "messageID");
            if (isStart) {
                // QUEUE_FLUSH drops anything still queued, so only the latest prompt plays.
                tts.speak("Say Your Start Point", TextToSpeech.QUEUE_FLUSH, map);
            } else {

                tts.speak("Say Your Destination", TextToSpeech.QUEUE_FLUSH, map);
            }
            pulsator.start();
        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Shows every recognizer alternative in a plain list so the user can correct a misheard top
     * result. The list is the matches array from onResults, best guess first.
     */
    public void dailog(final ArrayList<String> suggessionList) {
        tryAgainTV.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.voice_suggestion_list_dialog);
        ListView lv = (ListView) dialog.findViewById(R.id.listID);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, suggessionList);
        lv.setAdapter(arrayAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                dialog.dismiss();
                // The tapped row replaces the top match shown in tvCityName, and it is also stored
                // statically for use after the READ_CONTACTS round trip.
                String selectedName = suggessionList.get(position);
                tvCityName.setText("" + selectedName);
                StringUtils.searchedText=selectedName;
                // If contacts permission is missing, the lookup is left to permissionCallBack with
                // code 2, which reads the phrase back from StringUtils.searchedText.
                if (ContactSearch) {
                    if (ActivityCompat.checkSelfPermission(VoiceSearchActivityGeneric.this, READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        new PermissionCheck(VoiceSearchActivityGeneric.this)._CheckPermision(VoiceSearchActivityGeneric.this, READ_CONTACTS, getResources()
                                .getString(R.string.audio_record_permission_message), READ_CONTACTS_REQ_CODE);
                    } else {
                        new getContacts().execute(selectedName + "");
                    }
                }
                // In plain mode the phrase is passed on only through StringUtils.searchedText. No
                // setResult call is made before finishing.
                if (!ContactSearch) {
                    finish();
                }
            }
        });
        dialog.show();
    }


    @Override
    public void permissionCallBack(boolean isGranted, int RequestCode) {
        switch (RequestCode) {
            case RECORD_AUDIO_REQ_CODE:
                // A denied audio request does nothing here, so listening resumes only when the
                // user taps testIMG.
                if (isGranted) {
                    startListening();
                }
                break;

            case READ_CONTACTS_REQ_CODE:
                // Searches with the row tapped in the dialog, which dailog stored in
                // StringUtils.searchedText. A null or empty string skips the lookup.
                if (StringUtils.searchedText != null && !StringUtils.searchedText.isEmpty()) {
                    new getContacts().execute(StringUtils.searchedText);
                }
                break;
            // Uses callPhoneIntent stored by ContactListDailog, so this branch relies on that
            // dialog having run first.
            case CALL_PHONE_REQ_CODE:
                startActivity(callPhoneIntent);
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * Blocking contacts query, called only from getContacts.doInBackground off the main thread. It
     * replaces the contactList field on every call and returns an empty list when nothing matches.
     */
    public ArrayList<ContactModel> ShowContactList(String contactname) {
        contactList = new ArrayList<>();
        // CONTENT_FILTER_URI with the spoken phrase appended lets the provider choose which
        // contacts match the phrase, not an exact comparison here.
        Uri mContactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, contactname);


        ContentResolver cr = getContentResolver();
        Cursor cur = cr.query(mContactUri, null, null, null, null);
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                // HAS_PHONE_NUMBER is read as a string and parsed; contacts with 0 are skipped, so
                // they never appear in the list.
                if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                    Cursor pCur = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id}, null);
                    // One ContactModel is added per phone row. For example, a contact with a
                    // mobile and a work number yields two entries with the same name.
                    while (pCur.moveToNext()) {
                        String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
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
     * Lists the matched contacts; tapping one dials its number directly with ACTION_CALL rather
     * than opening the dialer.
     */
    public void ContactListDailog(final ArrayList<ContactModel> suggessionList) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.voice_suggestion_list_dialog);
        ListView lv = (ListView) dialog.findViewById(R.id.listID);
        CustomeListAdapter adapter = new CustomeListAdapter(this, suggessionList);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                ContactModel contactModel = suggessionList.get(position);
                dialog.dismiss();
                // The number is trimmed and prefixed with "tel:", so " 555 1234 " becomes "tel:555
                // 1234".
                String uri = "tel:" + contactModel.getNumber().trim();
                callPhoneIntent = new Intent(Intent.ACTION_CALL);
                callPhoneIntent.setData(Uri.parse(uri));
                if (ActivityCompat.checkSelfPermission(VoiceSearchActivityGeneric.this, CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    new PermissionCheck(VoiceSearchActivityGeneric.this)._CheckPermision(VoiceSearchActivityGeneric.this, CALL_PHONE, getResources()
                            .getString(R.string.audio_record_permission_message), CALL_PHONE_REQ_CODE);
                } else {
                    // The TTS engine is released before leaving, because finish follows
                    // immediately.
                    if (tts != null) {
                        tts.stop();
                        tts.shutdown();
                    }
                    startActivity(callPhoneIntent);
                    finish();
                }

            }

        });
        dialog.show();

    }


    /**
     * Moves ShowContactList off the main thread; onPostExecute then updates the views on the main
     * thread.
     */
    private class getContacts extends AsyncTask<String, Void, ArrayList<ContactModel>> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected ArrayList<ContactModel> doInBackground(String... params) {
            // Only the first argument is used; both callers pass exactly one phrase.
            return ShowContactList(params[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<ContactModel> result) {
            // In both branches the pulse and countdown stop; only a non-empty result opens the
            // contact dialog, while an empty one shows the retry text and a message dialog.
            if (result.size() > 0) {
                tryAgainTV.setVisibility(View.GONE);
                pulsator.stop();
                mCvCountdownView.stop();
                mCvCountdownView.setVisibility(View.GONE);
                ContactListDailog(result);
            } else {
                tryAgainTV.setVisibility(View.VISIBLE);
                pulsator.stop();
                mCvCountdownView.stop();
                mCvCountdownView.setVisibility(View.GONE);
                SweetAlertDialogClass.getInstance().showMessageDialog(VoiceSearchActivityGeneric.this);
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }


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

        /**
         * Cancelling on error ends the session; the countdown end listener later shows the retry
         * text.
         */
        @Override
        public void onError(int errorCode) {
            if (mSpeechRecognizer != null) {
                mSpeechRecognizer.cancel();
            }
            Log.d(TAG, "error");
        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }

        @Override
        public void onPartialResults(Bundle results) {
            Log.d(TAG, "onPartialResults:" + results);
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.d("VoiceSearchActivity", "onReadyForSpeech");
        }

        /**
         * TTS is shut down on the first result and is not recreated, so prompts stay silent until
         * the activity is recreated.
         */
        @Override
        public void onResults(Bundle results) {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
            ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // The recognizer lists alternatives best-first, so index 0 is the top guess shown
            // right away; the full list still goes to the dialog.
            voiceString = matches.get(0);
            tvCityName.setText("" + voiceString);
            pulsator.clearAnimation();
            dailog(matches);
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            Log.d(TAG, "results:" + rmsdB);
        }

    }

}
