/*
 * Runs Robolectric tests of the main screen's listeners. Each test uses the OutgoingCallerId that
 * Screens.mainScreen returns after its create stops at the origin check. Contacts go straight into
 * the screen's cache through Screens.store, where the image string is the drawable id of the
 * contact's mode (_lst or _lstr). A listener is then fired with a released touch or a direct call,
 * and the list, the stored records or the started intents are checked. DeviceContacts is
 * registered under the contacts authority and answers the phone-contacts queries with fixed rows.
 */
package com.valrolio.outgoingcallerid;

import static com.valrolio.outgoingcallerid.Screens.mainScreen;
import static com.valrolio.outgoingcallerid.Screens.names;
import static com.valrolio.outgoingcallerid.Screens.release;
import static com.valrolio.outgoingcallerid.Screens.store;
import static com.valrolio.outgoingcallerid.Screens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The device's contacts: Zoe with a formatted number, Ann with two numbers. */
    public static class DeviceContacts extends ContentProvider {
        /**
         * The contacts URI returns two contact ids. Any other URI is treated as a phone query
         * whose first selection argument is the contact id: "1" gives Zoe, and any other id gives
         * Ann's two numbers.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // As on a device, reading contacts without the permission throws.
            getContext().enforceCallingOrSelfPermission(Manifest.permission.READ_CONTACTS, "no contacts permission");
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                // Both contacts report has_phone_number as 1.
                MatrixCursor contacts = new MatrixCursor(new String[] {"_id", "has_phone_number"});
                contacts.addRow(new Object[] {"1", "1"});
                contacts.addRow(new Object[] {"2", "1"});
                return contacts;
            }
            MatrixCursor phones = new MatrixCursor(new String[] {Phone.DISPLAY_NAME, Phone.NUMBER});
            if (args[0].equals("1")) {
                phones.addRow(new Object[] {"Zoe", "+1 (555) 010-0199"});
            } else {
                // Ann has two numbers, but the tests store Ann first, so neither number replaces
                // the stored one.
                phones.addRow(new Object[] {"Ann", "555 0100"});
                phones.addRow(new Object[] {"Ann", "555 0111"});
            }
            return phones;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Registers the provider under ContactsContract.AUTHORITY so contacts queries reach it, and
     * grants READ_CONTACTS so enforceCallingOrSelfPermission passes.
     */
    private static void registerDeviceContacts() {
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(DeviceContacts.class).create(info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @Test
    public void originCheckStopsTheMainScreen() {
        OutgoingCallerId main = mainScreen();
        // The check runs after the strings are loaded, and stops before the list is filled.
        assertEquals("Contacts imported", OutgoingCallerId.dbImportMsg);
        assertNull(main.contactList.getAdapter());
    }

    @Test
    public void importsPhoneContactsDigitsOnlySkippingStoredNames() {
        registerDeviceContacts();
        OutgoingCallerId main = mainScreen();
        store(main, "Ann", "999", R.drawable._lstr);

        // The refresh panel's listener returns true, consuming the touch.
        assertTrue(release(new MainActionTouchListener(main), main.refLayout));

        assertEquals("Ann;Zoe;", names(main.contactList));
        // Only digits are kept: "+1 (555) 010-0199" becomes 15550100199. Ann keeps 999 because the
        // name was already stored, and new contacts get the _lst mode.
        assertEquals("15550100199", stored(main, "Zoe").getNumber());
        assertEquals("999", stored(main, "Ann").getNumber());
        assertEquals(String.valueOf(R.drawable._lst), stored(main, "Zoe").getImage());
    }

    @Test
    public void permissionResultImportsFillsTheListAndMakesTheFolder() {
        registerDeviceContacts();
        OutgoingCallerId main = mainScreen();
        store(main, "Bob", "5550123", R.drawable._lst);

        // Contacts denied: nothing is read from the phone, the stored list still shows.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        // Request code 10 with results -1 (PackageManager.PERMISSION_DENIED) for the first
        // permission and 0 (granted) for the rest, while the shadow also denies contacts. The
        // stored list still shows, and the OutgoingCallerId folder is created.
        main.onRequestPermissionsResult(10, main.permissions, new int[] {-1, 0, 0});
        assertEquals("Bob;", names(main.contactList));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "OutgoingCallerId").isDirectory());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // With contacts granted, the same call adds Ann and Zoe beside Bob, and the folder is
        // still there.
        main.onRequestPermissionsResult(10, main.permissions, new int[] {0, 0, 0});

        assertEquals("Ann;Bob;Zoe;", names(main.contactList));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "OutgoingCallerId").isDirectory());
    }

    @Test
    public void listIsSortedByNameCaseSensitively() {
        OutgoingCallerId main = mainScreen();
        store(main, "bob", "1", R.drawable._lst);
        store(main, "Zed", "2", R.drawable._lst);
        store(main, "Amy", "3", R.drawable._lstr);

        main.onStart();

        // Sorting uses plain string order, where capitals come before lowercase, giving Amy, Zed,
        // bob.
        assertEquals("Amy;Zed;bob;", names(main.contactList));
        // Each row is a map; Ltr holds "A" for Amy.
        assertEquals("A", ((java.util.Map) main.contactList.getItemAtPosition(0)).get("Ltr"));
    }

    @Test
    public void pickingAContactShowsItAndTheModeToggleStoresTheOtherMode() {
        OutgoingCallerId main = mainScreen();
        store(main, "Ann", "5550100", R.drawable._lst);
        main.refreshList();

        // Clicking row 0 loads Ann: her name and number show, the call panel is visible and the
        // mode toggle is on. anonymous is true while her image is _lst and false after the toggle
        // stores _lstr.
        new ContactClickListener(main).onItemClick(main.contactList, null, 0, 0);

        assertEquals("Ann", main.nameView.getText().toString());
        assertEquals("5550100", main.phoneInput.getText().toString());
        assertEquals(View.VISIBLE, main.callLayout.getVisibility());
        assertTrue(main.hideLayout.isEnabled());
        assertTrue(main.anonymous);

        // The toggle stores the other mode's drawable for the contact and hides the call panel
        // until the contact is picked again.
        release(new ModeToggleTouchListener(main), main.hideLayout);
        assertEquals(String.valueOf(R.drawable._lstr), stored(main, "Ann").getImage());
        assertEquals(View.INVISIBLE, main.callLayout.getVisibility());

        new ContactClickListener(main).onItemClick(main.contactList, null, 0, 0);
        assertFalse(main.anonymous);
        // In _lstr mode, the code view shows codeValue.
        assertEquals(main.codeValue, main.codeView.getText().toString());
        release(new ModeToggleTouchListener(main), main.hideLayout);
        assertEquals(String.valueOf(R.drawable._lst), stored(main, "Ann").getImage());
    }

    /**
     * Picks the named contact's row in a two-row list (0 when the list starts with that name,
     * otherwise 1), fires the call listener, and returns the intent it started.
     */
    private static Intent call(OutgoingCallerId main, String name) {
        main.refreshList();
        int row = names(main.contactList).startsWith(name) ? 0 : 1;
        new ContactClickListener(main).onItemClick(main.contactList, null, row, row);
        release(new CallTouchListener(main), main.callLayout);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void callsTheNumberAsItIsOrWithTheCodeInFront() {
        OutgoingCallerId main = mainScreen();
        store(main, "Ann", "5550100", R.drawable._lst);
        store(main, "Bob", "5550111", R.drawable._lstr);

        Intent plain = call(main, "Ann");
        assertEquals(Intent.ACTION_CALL, plain.getAction());
        // Ann in _lst mode is dialled as is.
        assertEquals("tel:5550100", plain.getData().toString());

        Intent coded = call(main, "Bob");
        // Bob in _lstr mode gets codeValue, #31# by default, in front. Each # is encoded as %23 in
        // the URI string, and getSchemeSpecificPart decodes it back.
        assertEquals("tel:%2331%235550111", coded.getData().toString());
        assertEquals("#31#5550111", coded.getData().getSchemeSpecificPart());
    }

    @Test
    public void anEmptyNumberDisablesCall() {
        OutgoingCallerId main = mainScreen();
        store(main, "Ann", "5550100", R.drawable._lst);
        // The watcher is attached by hand so that changing the text updates the call panel's
        // enabled state.
        main.phoneInput.addTextChangedListener(new PhoneTextWatcher(main));
        main.refreshList();
        new ContactClickListener(main).onItemClick(main.contactList, null, 0, 0);
        assertTrue(main.callLayout.isEnabled());

        main.phoneInput.setText("");

        assertFalse(main.callLayout.isEnabled());
    }

    @Test
    public void typingTheShownNumberAgainClearsIt() {
        OutgoingCallerId main = mainScreen();
        main.selectedNumber = "5550100";
        main.phoneInput.setText("5550100");
        ClearHintTouchListener listener = new ClearHintTouchListener(main);

        // When the field holds exactly selectedNumber, a touch clears it. The listener returns
        // false, so the touch is not consumed and still reaches the field.
        assertFalse(listener.onTouch(main.phoneInput, android.view.MotionEvent.obtain(0, 0, 0, 0, 0, 0)));

        assertEquals("", main.phoneInput.getText().toString());
    }

    @Test
    public void buildCallUriKeepsAGivenTelPrefix() {
        OutgoingCallerId main = mainScreen();
        // Input that already starts with tel: is kept as is; anything else gets tel: in front.
        assertEquals("tel:*67123", main.buildCallUri("tel:*67123").toString());
        assertEquals("tel:141123", main.buildCallUri("141123").toString());
    }

    @Test
    public void codeDialogPresetsEditsAndSavesTheCodeForTheNextStart() {
        OutgoingCallerId main = mainScreen();
        release(new CodeTouchListener(main), main.pcodeLayout);
        assertTrue(main.codeDialog.isShowing());
        // The dialog opens with the current code filled in and save off. Picking a preset turns
        // save on, and empty text turns it off again.
        assertEquals("#31#", main.codeInput.getText().toString());
        assertFalse(main.saveCodeLayout.isEnabled());

        // performItemClick(null, 1, 1) picks the second preset in the code list.
        main.codeListView.performItemClick(null, 1, 1);
        assertEquals("*67", main.codeInput.getText().toString());
        assertTrue(main.saveCodeLayout.isEnabled());

        main.codeInput.setText("");
        assertFalse(main.saveCodeLayout.isEnabled());

        main.codeInput.setText("141");
        release(new CodeSaveTouchListener(main), main.saveCodeLayout);
        assertFalse(main.codeDialog.isShowing());

        // A new main screen reads 141, so the saved code persists beyond the old instance.
        assertEquals("141", mainScreen().codeValue);
    }

    @Test
    public void settingsPanelTogglesAndCallOptionsOpenThePhoneApp() {
        OutgoingCallerId main = mainScreen();
        VisibilityToggleTouchListener toggle = new VisibilityToggleTouchListener(main);

        // Each release of the id panel flips settings between VISIBLE and INVISIBLE.
        release(toggle, main.idLayout);
        assertEquals(View.VISIBLE, main.settingsLayout.getVisibility());
        release(toggle, main.idLayout);
        assertEquals(View.INVISIBLE, main.settingsLayout.getVisibility());

        release(toggle, main.idLayout);
        // Call options hide the settings panel and start the phone app's additional call options
        // activity by its explicit class name.
        release(new CallOptionsTouchListener(main), main.sysLayout);
        assertEquals(View.INVISIBLE, main.settingsLayout.getVisibility());
        Intent options = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.phone.GsmUmtsAdditionalCallOptions", options.getComponent().getClassName());
    }

    @Test
    public void filterToggleListsOneModeAtATime() {
        OutgoingCallerId main = mainScreen();
        store(main, "Ann", "1", R.drawable._lst);
        store(main, "Bob", "2", R.drawable._lstr);
        ToggleTouchListener filter = new ToggleTouchListener(main);

        // The first press lists only _lstr contacts (Bob), and the next press lists only _lst
        // contacts (Ann).
        release(filter, main.unhideLayout);
        assertEquals("Bob;", names(main.contactList));
        release(filter, main.unhideLayout);
        assertEquals("Ann;", names(main.contactList));
    }

    @Test
    public void panelsOpenTheirScreensAndLongPressDoesNothing() {
        OutgoingCallerId main = mainScreen();
        release(new ExpoOpenTouchListener(main), main.saveLayout);
        assertEquals(Expo.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        release(new ImportTouchListener(main), main.openLayout);
        assertEquals(Impo.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        release(new SettingsTouchListener(main), main.abbLayout);
        assertEquals(Set.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A long press returns true, consuming it, and starts no activity.
        assertTrue(new ContactLongClickListener(main).onItemLongClick(main.contactList, null, 0, 0));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
