/*
 * Tests the import screen, opened as the main screen's open panel launches it. The first test
 * makes a real export with the ExpoTest helpers, drops the app database, stores a conflicting Ann,
 * imports, and checks that stored names win. The second test checks that choosing a file that is
 * not .ogci only shows its path and leaves import off.
 */
package com.valrolio.outgoingcallerid;

import static com.valrolio.outgoingcallerid.Screens.mainScreen;
import static com.valrolio.outgoingcallerid.Screens.names;
import static com.valrolio.outgoingcallerid.Screens.release;
import static com.valrolio.outgoingcallerid.Screens.store;
import static com.valrolio.outgoingcallerid.Screens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImpoTest {

    private static Impo importScreen(OutgoingCallerId main) {
        release(new ImportTouchListener(main), main.openLayout);
        return Robolectric.buildActivity(Impo.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void choose(Impo impo, String name) {
        Screens.choose((ListView) impo.findViewById(R.id.lsvfiles), impo.fileAdapter, name);
    }

    @Test
    public void importsTheContactsOfAnExportSkippingStoredNames() {
        Expo expo = ExpoTest.exportScreen();
        ExpoTest.save(expo, "backup");
        // Deleting the database after the export leaves only backup.ogci holding Ann and Bob, so
        // the main screen then starts from an empty store.
        expo.deleteDatabase("outgoingcallerid.db");
        OutgoingCallerId main = mainScreen();
        store(main, "Ann", "999", R.drawable._lstr);
        Impo impo = importScreen(main);

        choose(impo, "backup.ogci");
        assertTrue(impo.importButton.isEnabled());
        // dispatchTouchEvent passes the event to a touch listener only when the view is enabled,
        // so this step also proves that choosing the file enabled the button.
        impo.importButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        // The confirm listener finishes the import screen once the contacts are added.
        assertTrue(impo.isFinishing());
        assertEquals("Contacts imported", ShadowToast.getTextOfLatestToast());
        // onStart is called by hand so the main screen reads the stored contacts again and lists
        // the imported ones.
        main.onStart();
        assertEquals("Ann;Bob;", names(main.contactList));
        assertEquals("999", stored(main, "Ann").getNumber());
        assertEquals("5550111", stored(main, "Bob").getNumber());
    }

    @Test
    public void choosingAFileThatIsNotOgciLeavesImportDisabled() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "notes.txt").createNewFile();
        Impo impo = importScreen(mainScreen());
        assertFalse(impo.importButton.isEnabled());

        choose(impo, "notes.txt");

        assertFalse(impo.importButton.isEnabled());
        // The path field shows the full path of the chosen file.
        assertEquals(root + "/notes.txt", impo.pathView.getText().toString());
    }
}
