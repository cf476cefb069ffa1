/*
 * Creates and versions the SQLite file behind ContactDatabase through SQLiteOpenHelper. The helper
 * calls onCreate the first time the file is opened and onUpgrade when the version passed in rises.
 */
package com.valrolio.outgoingcallerid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);
    }

    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE TabCon(ID INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Number TEXT, Img TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // An upgrade keeps no data: the table is dropped and rebuilt empty.
        db.execSQL("DROP TABLE TabCon;");
        onCreate(db);
    }
}
