/*
 * Lets the user pick a contacts export and merges its contacts into the app's database. onCreate
 * connects the file list to ImpoItemClickListener and the import button to
 * ImpoConfirmTouchListener, with the button disabled. It then lists the external storage root,
 * filtered when an EXTENSIONS extra is given. performImport opens selectedFile as a read-only
 * SQLite database and copies across rows whose names are new, so selectedFile must be set by a
 * choice first.
 */
package com.valrolio.outgoingcallerid;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * Import screen: browses for a .ogci file and adds the contacts it holds.
 */
public class Impo extends Activity {

	File currentDir, previousDir, selectedFile;
	String previousPath, selectedName;
	ArrayList<String> extensions;
	FileFilter fileFilter;
	FileListAdapter fileAdapter;
	TextView pathView;
	ImageView iconView;
	View importButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.impo);

		pathView = (TextView)findViewById(R.id.txtpath);
		iconView = (ImageView)findViewById(R.id.imgfile);
		importButton = findViewById(R.id.layimport);

		ListView fileList = (ListView)findViewById(R.id.lsvfiles);
		fileAdapter = new FileListAdapter(this, R.layout.filerow, new ArrayList());
		fileList.setAdapter(fileAdapter);
		fileList.setOnItemClickListener(new ImpoItemClickListener(this));

		importButton.setOnTouchListener(new ImpoConfirmTouchListener(this));
		// Stays off until a file is chosen. ImpoTest shows that choosing a file that is not .ogci
		// leaves it off.
		importButton.setEnabled(false);

		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getStringArrayList("EXTENSIONS") != null) {
			extensions = extras.getStringArrayList("EXTENSIONS");
			fileFilter = new ImpoExtensionFilter(this);
		}
		currentDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
		browseTo(currentDir);
	}

	void browseTo(File dir) {
		fileAdapter.listFolder(dir, fileFilter);
	}

	/**
	 * Adds each contact of the chosen file's TabCon whose name is not stored yet, as
	 * importContacts does.
	 */
	void performImport() {
		// Opened read-only, so the import never changes the chosen file.
		SQLiteDatabase source = SQLiteDatabase.openDatabase(selectedFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// Columns are read by position in this select order: 0 is the name, 1 the number, 2 the
		// image.
		Cursor cursor = source.rawQuery("SELECT Name, Number, Img FROM TabCon", null);
		ContactDatabase cache = new ContactDatabase(this);
		// The cache has to be opened writable before findContactByName and insertContact, as
		// Screens.stored also does.
		cache.openWritableDatabase();
		while (cursor.moveToNext()) {
			ContactRecord contact = new ContactRecord();
			contact.setName(cursor.getString(0));
			contact.setNumber(cursor.getString(1));
			contact.setImage(cursor.getString(2));
			// A name already stored wins and keeps its own number and image. For example, stored
			// Ann=999 with a file holding Ann=5550100 and Bob=5550111 ends with Ann=999 and
			// Bob=5550111.
			if (cache.findContactByName(contact.getName()) == null) {
				cache.insertContact(contact);
			}
		}
		cursor.close();
		source.close();
		// The load closes the database, so the rows are in the file before any export copies it.
		cache.loadAllContacts();
		Toast.makeText(this, OutgoingCallerId.dbImportMsg, Toast.LENGTH_LONG).show();
	}
}
