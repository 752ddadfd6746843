package com.almefen.search.pro.speak.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.widget.ListView;

import com.almefen.search.pro.speak.search.activities.SplashActivitySirAmir;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.ixvibex.tosearch.activities.MainActivity2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Base of the app's tests: drives the app as its user and its host would (taps, spoken matches,
 * permission answers).
 */
public abstract class AppDriver {

    /** Starts the activity that an intent names, as the system would. */
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so the intent must name an activity
        // explicitly; an implicit intent has a null component and fails here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, resume and visible, so it is on screen
        // when returned.
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
        return activity;
    }

    /** The Speak Search launcher entry: the splash, then a tap on its logo. */
    static Activity almefenHome() throws ClassNotFoundException {
        Activity splash = Robolectric.buildActivity(SplashActivitySirAmir.class).setup().get();
        // The logo's click listener starts the home; its intent is taken back from the splash's
        // queue of started activities.
        splash.findViewById(R.id.splasImage).performClick();
        return start(shadowOf(splash).getNextStartedActivity());
    }

    /** The To Search launcher entry. */
    static Activity ixvibexHome() {
        return Robolectric.buildActivity(MainActivity2.class).setup().get();
    }

    /** Taps a home button and opens the voice screen it started for a result. */
    static Activity openVoice(Activity home, int button) throws ClassNotFoundException {
        home.findViewById(button).performClick();
        // The queue is popped, so each call must follow exactly one click that started a screen
        // for a result; with none, reading .intent throws.
        return start(shadowOf(home).getNextStartedActivityForResult().intent);
    }

    static void idle(long millis) {
        // Runs main-looper tasks due within this many milliseconds of the paused clock; idle(0)
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static ShadowSpeechRecognizer recognizer() {
        // Always the recognizer created last, so a screen that makes a new one after an error is
        // still followed.
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    /** The recognizer hears these matches, best first. */
    static void hear(String... matches) {
        Bundle results = new Bundle();
        // The matches are delivered in the order given, best first.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(matches)));
        recognizer().triggerOnResults(results);
    }

    /** The list in the latest dialog. */
    static ListView shownList() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.listID);
    }

    static void tapRow(int row) {
        ListView list = shownList();
        // The row view is built fresh from the adapter, and the row position is used as both
        // position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** Answers the permission request that the TedPermission screen made. */
    static void answerPermission(String permission, boolean allow) throws ClassNotFoundException {
        // Read from the application's queue, where the permission screen's start is expected.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TedPermissionActivity screen = start(ask);
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Fails unless exactly this one permission was requested.
        assertEquals(Arrays.asList(permission), Arrays.asList(request.requestedPermissions));
        if (allow) {
            // Granted before the result is delivered, so any permission check the screen then
            // makes agrees with the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }
}
