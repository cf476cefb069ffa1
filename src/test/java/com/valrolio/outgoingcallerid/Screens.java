package com.valrolio.outgoingcallerid;

import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: the main screen behind its origin check, a released touch, stored contacts. */
final class Screens {

    /** Builds the main screen; its create() stops at the origin check with this build. */
    static OutgoingCallerId mainScreen() {
        ActivityController<OutgoingCallerId> controller = Robolectric.buildActivity(OutgoingCallerId.class);
        try {
            controller.create();
            fail("the origin check let the main screen through");
        } catch (NullPointerException expected) {
        }
        return controller.get();
    }

    static boolean release(View.OnTouchListener listener, View view) {
        return listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static void store(OutgoingCallerId main, String name, String number, int mode) {
        ContactRecord contact = new ContactRecord();
        contact.setName(name);
        contact.setNumber(number);
        contact.setImage(String.valueOf(mode));
        main.cache.openWritableDatabase();
        main.cache.insertContact(contact);
    }

    /** A stored contact, looked up as the listeners do: the database opened first. */
    static ContactRecord stored(OutgoingCallerId main, String name) {
        main.cache.openWritableDatabase();
        return main.cache.findContactByName(name);
    }

    /** The names a list shows, in order. */
    static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            names.append(((java.util.Map) list.getItemAtPosition(i)).get("Name")).append(';');
        }
        return names.toString();
    }

    /** Clicks the row of a file browser's list that shows the given name. */
    static void choose(ListView list, FileListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemAt(i).getName().equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail(name + " is not listed");
    }

    /** Name=Number pairs of a database file's TabCon, by name. */
    static String rows(String path) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT Name, Number FROM TabCon ORDER BY Name", null);
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append('=').append(cursor.getString(1)).append(';');
        }
        cursor.close();
        db.close();
        return rows.toString();
    }
}
