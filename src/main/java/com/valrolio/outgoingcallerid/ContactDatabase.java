/*
 * Stores contacts in the SQLite table TabCon, with columns ID, Name, Number and Img, and reads
 * them back as single ContactRecord objects or as a sorted list of maps. DatabaseHelper creates
 * the table. insertContact and updateContact need openWritableDatabase first. Both load methods
 * open a readable handle and close it when done, so a write after a load must reopen the database.
 * Each loaded row becomes a HashMap with the keys Name, Number, Ltr and Img.
 */
package com.valrolio.outgoingcallerid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ContactDatabase
{
    /**
     * Holds one map per loaded row; it is cleared at the start of each load and sorted by name at
     * the end.
     */
    ArrayList contacts = new ArrayList();
    HashMap rows;

    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public boolean loading = false;

    public ContactDatabase(Context context) {
        // Version 1 of outgoingcallerid.db; raising this number makes DatabaseHelper.onUpgrade
        // drop and recreate TabCon, losing every stored contact.
        dbHelper = new DatabaseHelper(context, "outgoingcallerid.db", null, 1);
    }

    public void openWritableDatabase(){
        database = dbHelper.getWritableDatabase();
    }

    public long insertContact(ContactRecord contact){
        ContentValues values = new ContentValues();
        values.put("Name", contact.getName());
        values.put("Number", contact.getNumber());
        values.put("Img", contact.getImage());
        // Returns the new row id, or -1 if SQLite rejects the insert; ID is filled by
        // AUTOINCREMENT.
        return database.insert("TabCon", null, values);
    }

    public int updateContact(ContactRecord contact){
        ContentValues values = new ContentValues();
        values.put("Name", contact.getName());
        values.put("Number", contact.getNumber());
        values.put("Img", contact.getImage());
        // Matches the row by the record's ID and returns how many rows changed, which is 0 when no
        // row has that ID.
        return database.update("TabCon", values, "ID = " + contact.getContactId(), null);
    }

    /**
     * Reads only the first row, in the column order ID, Name, Number, Img, and closes the cursor
     * on both paths. An empty result gives null.
     */
    private ContactRecord cursorToContact(Cursor cursor) {
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        else {
            cursor.moveToFirst();
            ContactRecord contact = new ContactRecord();
            contact.setContactId(cursor.getString(0));
            contact.setName(cursor.getString(1));
            contact.setNumber(cursor.getString(2));
            contact.setImage(cursor.getString(3));
            cursor.close();
            return contact;
        }
    }

    /**
     * With LIKE, % and _ in the name act as wildcards, and SQLite ignores case for ASCII letters,
     * so "ann" also finds "Ann". When several rows match, only the first is returned.
     */
    public ContactRecord findContactByName(String name){
        String[] fields = {"ID", "Name", "Number", "Img"};
        // the name is bound as an argument so quotes in it cannot alter the query
        Cursor cursor = database.query("TabCon", fields, "Name LIKE ?", new String[]{String.valueOf(name)}, null, null, null);
        return cursorToContact(cursor);
    }

    public HashMap loadAllContacts(){
        // This handle is closed at the end of the method, so insertContact or updateContact
        // afterwards need openWritableDatabase again.
        database = dbHelper.getReadableDatabase();
        contacts.clear();

        String sql = "SELECT  * FROM TabCon";
        Cursor cursor = database.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            do {
                rows = new HashMap();
                rows.put("Name", cursor.getString(1));
                rows.put("Number", cursor.getString(2));
                // Ltr holds the first character of the name, for example "B" for "Bob".
                rows.put("Ltr", Character.toString(cursor.getString(1).charAt(0)));
                rows.put("Img", cursor.getString(3));
                contacts.add(rows);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        // String.compareTo orders by character code, so uppercase names come first: "Zoe" sorts
        // before "adam".
        Collections.sort(contacts, new ContactNameComparator(this));
        return rows;
    }

    /**
     * When anonymous is true, only rows whose Img is the text of R.drawable._lst are kept; when
     * false, only rows with R.drawable._lstr. Rows with any other Img are left out in both cases.
     */
    public HashMap loadContactsByType(Boolean anonymous){
        database = dbHelper.getReadableDatabase();
        contacts.clear();

        String sql = "SELECT  * FROM TabCon";
        Cursor cursor = database.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            do {
                // A map is made for every row, but only a matching row is added to contacts.
                rows = new HashMap();
                if (anonymous) {
                    if (cursor.getString(3).equals(String.valueOf(R.drawable._lst))) {
                        rows.put("Name", cursor.getString(1));
                        rows.put("Number", cursor.getString(2));
                        rows.put("Ltr", Character.toString(cursor.getString(1).charAt(0)));
                        rows.put("Img", cursor.getString(3));
                        contacts.add(rows);
                    }
                }
                else if (cursor.getString(3).equals(String.valueOf(R.drawable._lstr))) {
                    rows.put("Name", cursor.getString(1));
                    rows.put("Number", cursor.getString(2));
                    rows.put("Ltr", Character.toString(cursor.getString(1).charAt(0)));
                    rows.put("Img", cursor.getString(3));
                    contacts.add(rows);
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        Collections.sort(contacts, new ContactNameSortComparator(this));
        return rows;
    }
}
