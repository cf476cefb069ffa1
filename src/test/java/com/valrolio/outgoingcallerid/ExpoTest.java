/*
 * Runs Robolectric tests that drive the export screen through its own listeners, against the
 * emulated external storage root. exportScreen stores Ann and Bob on the main screen, releases the
 * save panel's touch, and builds Expo from the intent that launch started, so the screen gets the
 * same extras a real launch gives. save types a name and releases the save button, which is how
 * every test writes .ogci files. The tests then read a file back with Screens.rows, or check
 * toasts, button states and started intents.
 */
package com.valrolio.outgoingcallerid;

import static com.valrolio.outgoingcallerid.Screens.mainScreen;
import static com.valrolio.outgoingcallerid.Screens.release;
import static com.valrolio.outgoingcallerid.Screens.rows;
import static com.valrolio.outgoingcallerid.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ExpoTest {

    /**
     * This is the folder Expo lists first, so files created here show up as rows.
     */
    private final File root = Environment.getExternalStorageDirectory();

    /** The export screen as the main screen's save panel opens it, with Ann and Bob stored. */
    static Expo exportScreen() {
        OutgoingCallerId main = mainScreen();
        store(main, "Ann", "5550100", R.drawable._lst);
        store(main, "Bob", "5550111", R.drawable._lstr);
        main.refreshList();
        release(new ExpoOpenTouchListener(main), main.saveLayout);
        // setup runs create, start and resume, so browseFiles has already listed root when the
        // screen is returned.
        return Robolectric.buildActivity(Expo.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Saves the contacts under the typed name in the folder being browsed. */
    static void save(Expo expo, String name) {
        expo.fileNameView.setText(name);
        // Goes through SaveTouchListener rather than calling saveDatabase, so the listener's own
        // choice of saveTarget is tested as well.
        release(new SaveTouchListener(expo), expo.saveButton);
    }

    private static ListView list(Expo expo) {
        return (ListView) expo.findViewById(R.id.lsvfiles);
    }

    @Test
    public void savesTheContactsAsAnOgciFileAndUpdatesItWhenSavedAgain() {
        Expo expo = exportScreen();
        // Nothing is chosen on a fresh screen, so delete starts off.
        assertFalse(expo.deleteButton.isEnabled());

        save(expo, "backup");
        File saved = new File(root, "backup.ogci");
        // rows sorts by name, so the expected string does not depend on insert order.
        assertEquals("Ann=5550100;Bob=5550111;", rows(saved.getPath()));
        assertEquals("Contacts saved", ShadowToast.getTextOfLatestToast());

        // Choosing an .ogci row puts its name, without the extension, into the name field.
        Screens.choose(list(expo), expo.fileAdapter, "backup.ogci");
        assertEquals("backup", expo.fileNameView.getText().toString());
        // The file now exists, so saveDatabase picks the update message. The save also clears the
        // choice, which turns share off.
        save(expo, "backup");
        assertEquals("Contacts file updated", ShadowToast.getTextOfLatestToast());
        assertFalse(expo.shareDbButton.isEnabled());
    }

    @Test
    public void deletesAChosenOgciFileAfterConfirming() {
        Expo expo = exportScreen();
        save(expo, "old");
        Screens.choose(list(expo), expo.fileAdapter, "old.ogci");

        expo.deleteButton.performClick();
        assertTrue(expo.confirmDialog.isShowing());
        // Cancel leaves the file in place but drops the choice, so it has to be chosen again
        // before confirming.
        expo.confirmDialog.findViewById(R.id.btncancel).performClick();
        assertTrue(new File(root, "old.ogci").exists());

        assertFalse(expo.deleteButton.isEnabled());
        Screens.choose(list(expo), expo.fileAdapter, "old.ogci");
        expo.deleteButton.performClick();
        // Confirming deletes the file, closes the dialog and shows the deleted toast.
        expo.confirmDialog.findViewById(R.id.btnconfirmdelete).performClick();
        assertFalse(new File(root, "old.ogci").exists());
        assertFalse(expo.confirmDialog.isShowing());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesAChosenOgciFile() {
        Expo expo = exportScreen();
        save(expo, "backup");
        Screens.choose(list(expo), expo.fileAdapter, "backup.ogci");

        release(new ShareDbTouchListener(expo), expo.shareDbButton);

        Intent chooser = shadowOf(expo).getNextStartedActivity();
        assertEquals("Share contacts", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the send intent, and that intent's stream is the file URI of the
        // chosen export.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(root, "backup.ogci")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void goesIntoAFolderSavesThereAndComesBackUp() {
        // Created before the screen opens, so the first listing includes it.
        new File(root, "Backups").mkdirs();
        Expo expo = exportScreen();

        Screens.choose(list(expo), expo.fileAdapter, "Backups");
        // Inside a subfolder, the first row is the ".." entry that leads back up.
        assertEquals("..", expo.fileAdapter.getItemAt(0).getName());
        // Saving while inside Backups writes there, so the save target follows the folder being
        // browsed.
        save(expo, "inner");
        assertTrue(new File(root, "Backups/inner.ogci").exists());

        // choose fails when a name is not listed, so this step also checks that Backups is listed
        // again after the save. The browse button then sets currentDir back to root after the
        // moves in and out.
        Screens.choose(list(expo), expo.fileAdapter, "Backups");
        Screens.choose(list(expo), expo.fileAdapter, "..");
        Screens.choose(list(expo), expo.fileAdapter, "Backups");
        expo.findViewById(R.id.btnbrowse).performClick();
        assertEquals(root, expo.currentDir);
    }

    @Test
    public void rowsShowTheIconOfTheirKindFoldersBeforeExtensions() throws Exception {
        // old.ogci is made as a directory, so it checks that the folder icon wins over a matching
        // extension.
        new File(root, "old.ogci").mkdirs();
        new File(root, "CONTACTS.OGCI").createNewFile();
        new File(root, "notes.txt").createNewFile();
        Expo expo = exportScreen();

        StringBuilder icons = new StringBuilder();
        for (int i = 0; i < expo.fileAdapter.getCount(); i++) {
            ImageView icon = (ImageView) expo.fileAdapter.getView(i, null, null).findViewById(android.R.id.icon);
            // getCreatedFromResId reports which drawable resource the icon was loaded from, so
            // rows are compared by resource id.
            icons.append(shadowOf(icon.getDrawable()).getCreatedFromResId()).append(' ');
        }

        // Expected icons in row order: the back row first, then CONTACTS.OGCI with the database
        // icon (the extension matches whatever its case), notes.txt with the other icon, and the
        // folder old.ogci last.
        assertEquals(R.drawable._back + " " + R.drawable._db + " " + R.drawable._other + " " + R.drawable._folder + " ",
                icons.toString());
    }

    @Test
    public void choosingAFileThatIsNotOgciDisablesDeleteAndShare() throws Exception {
        new File(root, "notes.txt").createNewFile();
        new File(root, "abc").createNewFile();
        Expo expo = exportScreen();
        save(expo, "backup");
        Screens.choose(list(expo), expo.fileAdapter, "backup.ogci");
        // Share is on after an export is chosen, so the later check shows that choosing notes.txt
        // turned it off.
        assertTrue(expo.shareDbButton.isEnabled());

        Screens.choose(list(expo), expo.fileAdapter, "notes.txt");

        assertFalse(expo.deleteButton.isEnabled());
        assertFalse(expo.shareDbButton.isEnabled());
        // A name that is not an export turns red and shows without its extension. A name with no
        // dot, abc, shows whole.
        assertEquals(Color.RED, expo.fileNameView.getCurrentTextColor());
        assertEquals("notes", expo.fileNameView.getText().toString());
        Screens.choose(list(expo), expo.fileAdapter, "abc");
        assertEquals("abc", expo.fileNameView.getText().toString());
    }
}
