/*
 * Checks the contact search of both homes against a contacts provider that the test registers.
 * Each test opens the voice screen from a home's Contact button, hears two spoken matches and
 * picks one. It then inspects the name and number rows shown in the latest dialog and what a tap
 * on a row starts. The Speak Search home opens the contact picker, while the To Search home places
 * a call, going through a CALL_PHONE request when that permission is not granted. A missing
 * READ_CONTACTS permission and a name that matches nobody are also covered.
 */
package com.almefen.search.pro.speak.search;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ContactSearchTest extends AppDriver {

    /** The device's contacts: id, name, numbers. */
    private static final String[][] CONTACTS = {
            {"1", "Anna Berg", "0301 111", " 0302 222 "},
            {"2", "Anna Roth"},
            {"3", "Bob Stone", "0303 333"}};

    /** The host's contacts provider, answering the two queries that a contact search makes. */
    public static class DeviceContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A path whose first segment is contacts is the name filter query. Its last segment is
            // the spoken name, matched case-insensitively as a substring, so "Anna" finds ids 1
            // and 2 and "Zoe" finds nothing.
            if (uri.getPathSegments().get(0).equals("contacts")) {
                MatrixCursor found = new MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
                for (String[] contact : CONTACTS) {
                    if (contact[1].toLowerCase().contains(uri.getLastPathSegment().toLowerCase())) {
                        // A contact row with no numbers reports HAS_PHONE_NUMBER as 0. Anna Roth
                        // is such a row, so the search is expected to list none of her rows.
                        found.addRow(new Object[]{contact[0], contact[1], contact.length > 2 ? "1" : "0"});
                    }
                }
                return found;
            }
            // Any other query is treated as the phone query: projection and selection are ignored,
            // and args[0] is the contact id. That id indexes CONTACTS at id minus 1, so the ids
            // must stay 1, 2, 3 in array order.
            MatrixCursor numbers = new MatrixCursor(new String[]{Phone.NUMBER});
            for (int i = 2; i < CONTACTS[Integer.parseInt(args[0]) - 1].length; i++) {
                numbers.addRow(new Object[]{CONTACTS[Integer.parseInt(args[0]) - 1][i]});
            }
            return numbers;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUpDevice() {
        // Registers the provider under the contacts authority, so the app's contact queries reach
        // DeviceContacts.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO, READ_CONTACTS);
        // Runs AsyncTask work inline on the calling thread, so the queries finish during the tap;
        // anything posted to the main looper still needs an idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Taps Contact on the home, hears "Bob Stone" and "Anna" and chooses the given one. */
    private static Activity searchContact(Activity home, int chosen) throws Exception {
        Activity voice = openVoice(home, R.id.button_contact_search);
        // Listening begins only after this delay, so the recognizer can take results.
        idle(500);
        hear("Bob Stone", "Anna");
        // In the match list, row 0 is "Bob Stone" and row 1 is "Anna". After the choice, the
        // latest dialog holds the contact rows, and idle(0) runs what the search posted to the
        // main looper.
        tapRow(chosen);
        idle(0);
        return voice;
    }

    private static void assertListed(String... namesAndNumbers) {
        ListView list = shownList();
        // Arguments come as name, number pairs, one pair per row, so the row count is half their
        // length: four strings mean two rows.
        assertEquals(namesAndNumbers.length / 2, list.getCount());
        for (int row = 0; row < list.getCount(); row++) {
            View shown = list.getAdapter().getView(row, null, list);
            assertEquals(namesAndNumbers[2 * row], ((TextView) shown.findViewById(R.id.tvName)).getText().toString());
            assertEquals(namesAndNumbers[2 * row + 1], ((TextView) shown.findViewById(R.id.tvNumber)).getText().toString());
        }
    }

    @Test
    public void almefenListsEachNumberOfTheMatchesAndOpensThePicker() throws Exception {
        Activity voice = searchContact(almefenHome(), 1);
        // Each number of a contact gets its own row, and the number with spaces is listed
        // untouched.
        assertListed("Anna Berg", "0301 111", "Anna Berg", " 0302 222 ");
        // The countdown is expected to be hidden once the contact rows show.
        assertEquals(View.GONE, voice.findViewById(R.id.countDownTimer).getVisibility());
        tapRow(1);
        Intent picker = shadowOf(voice).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(Contacts.CONTENT_URI, picker.getData());
    }

    @Test
    public void ixvibexCallsTheTappedNumber() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PHONE);
        Activity voice = searchContact(ixvibexHome(), 1);
        tapRow(1);
        Intent call = shadowOf(voice).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Row 1 shows " 0302 222 " but the call's data is tel:0302 222, so the number is trimmed
        // before dialing.
        assertEquals("tel:0302 222", call.getDataString());
        assertTrue(voice.isFinishing());
    }

    @Test
    public void ixvibexAsksToCallFirst() throws Exception {
        Activity voice = searchContact(ixvibexHome(), 0);
        assertListed("Bob Stone", "0303 333");
        tapRow(0);
        // Without CALL_PHONE, the tap goes through the TedPermission screen, and the call starts
        // only after the grant there.
        answerPermission(CALL_PHONE, true);
        assertEquals("tel:0303 333", shadowOf(voice).getNextStartedActivity().getDataString());
        assertTrue(voice.isFinishing());
    }

    @Test
    public void noMatchShowsTryAgainAndTheMessage() throws Exception {
        Activity voice = openVoice(almefenHome(), R.id.button_contact_search);
        idle(500);
        hear("Zoe");
        // "Zoe" is the only match, so row 0 chooses it, and the search finds no contact.
        tapRow(0);
        idle(0);
        assertEquals(View.VISIBLE, voice.findViewById(R.id.tryAgainTV).getVisibility());
        // This is the title of the dialog from SweetAlertDialogClass.showMessageDialog.
        assertEquals("No contact", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void withoutReadContactsItAsksThenSearchesTheChosenName() throws Exception {
        for (Activity home : new Activity[]{almefenHome(), ixvibexHome()}) {
            // The permission is denied on each pass because the grant made by answerPermission on
            // the first pass lasts for the whole application.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_CONTACTS);
            searchContact(home, 1);
            // The search waits for this answer and then runs with the chosen name "Anna".
            answerPermission(READ_CONTACTS, true);
            idle(0);
            assertListed("Anna Berg", "0301 111", "Anna Berg", " 0302 222 ");
        }
    }
}
