/*
 * Runs the same checks on both voice screen classes, each built with no extras. A screen starts
 * listening after a short delay with a countdown running, and it speaks a prompt once text to
 * speech is ready. It lists the recognizer's matches and finishes with the one tapped. After an
 * error and the countdown's end, it waits for a tap on the microphone; without RECORD_AUDIO, it
 * listens only once the permission is granted.
 */
package com.almefen.search.pro.speak.search;

import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.almefen.search.pro.speak.search.activities.VoiceSearchActivityGenericSirAmir;
import com.ixvibex.tosearch.activities.VoiceSearchActivityGeneric;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.iwgang.countdownview.CountdownView;
import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * The voice screen of each form of the app, as its home starts it (no extras).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class VoiceSearchTest extends AppDriver {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each array holds one run's constructor argument, and the test name shows that class.
        return Arrays.asList(new Object[]{VoiceSearchActivityGenericSirAmir.class},
                new Object[]{VoiceSearchActivityGeneric.class});
    }

    private final Class<? extends Activity> screen;

    public VoiceSearchTest(Class<? extends Activity> screen) {
        this.screen = screen;
    }

    @Before
    public void pauseFrames() {
        // unpaused, each frame that the countdown asks for moves the clock on, to its end
        ShadowChoreographer.setPaused(true);
    }

    private Activity open(boolean microphoneAllowed) {
        if (microphoneAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO);
        }
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static PulsatorLayout pulsator(Activity voice) {
        return voice.findViewById(R.id.pulsator);
    }

    private static CountdownView countdown(Activity voice) {
        return voice.findViewById(R.id.countDownTimer);
    }

    @Test
    public void listensSpeaksThePromptAndFinishesWithTheChosenMatch() {
        Activity voice = open(true);
        // Nothing is sent to the recognizer right after creation; listening begins within the next
        // 500 ms.
        assertNull(recognizer().getLastRecognizerIntent());
        idle(500);
        // The recognizer is asked for German.
        assertEquals("de-DE", recognizer().getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // The countdown has just started, so more than 4000 ms remain.
        assertTrue(countdown(voice).getRemainTime() > 4000);

        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Reporting text to speech as ready makes the screen speak its prompt.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Say Your Start Point", shadowOf(tts).getLastSpokenText());

        hear("weather today", "whether today");
        TextView heard = voice.findViewById(R.id.tvCityName);
        // The best match is shown in the heading, and both matches are listed.
        assertEquals("weather today", heard.getText().toString());
        assertEquals(2, shownList().getCount());
        // Speech output is shut down once results arrive.
        assertTrue(shadowOf(tts).isShutdown());
        tapRow(1);
        assertEquals("whether today", heard.getText().toString());
        assertTrue(voice.isFinishing());
    }

    @Test
    public void afterAnErrorAndTheCountdownItWaitsForATapOnTheMicrophone() {
        Activity voice = open(true);
        idle(1500);
        recognizer().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // Idling past the countdown's end, after the no-match error, brings up the try again text.
        idle(5000);
        assertEquals(View.VISIBLE, voice.findViewById(R.id.tryAgainTV).getVisibility());

        voice.findViewById(R.id.testIMG).performClick();
        // The microphone tap restarts the pulsing at once; listening and a fresh countdown follow
        // after the delay.
        assertTrue(pulsator(voice).isStarted());
        idle(500);
        assertTrue(countdown(voice).getRemainTime() > 4000);
    }

    @Test
    public void asksForTheMicrophoneAndListensOnlyWhenAllowed() throws Exception {
        Activity refused = open(false);
        answerPermission(RECORD_AUDIO, false);
        idle(1000);
        // A refused request starts no listening, even after waiting, and shows the permission
        // toast instead.
        assertNull(recognizer().getLastRecognizerIntent());
        assertTrue(ShadowToast.showedToast(refused.getString(R.string.audio_record_permission_message)));

        Activity allowed = open(false);
        answerPermission(RECORD_AUDIO, true);
        // Granting makes the screen pulse right away, and it listens after the usual delay.
        assertTrue(pulsator(allowed).isStarted());
        idle(500);
        assertNotNull(recognizer().getLastRecognizerIntent());
    }
}
