/*
 * Exports the app's contact database into the folder being browsed and lets the user share or
 * delete a chosen export. onCreate connects the file list, the save, share and delete controls and
 * a delete-confirm dialog, and builds each listener with this activity. It then calls browseFiles,
 * which lists the external storage root. saveDatabase copies the database file byte for byte to
 * saveTarget and then resets the choice. shareDatabase sends whatever ogciFile holds, so a file
 * must be chosen first.
 */
package com.valrolio.outgoingcallerid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Export screen: saves the contacts database as a .ogci file in the folder being browsed, and
 * deletes or shares a chosen .ogci file.
 */
public class Expo extends Activity {

	/**
	 * Static, so code outside the class can reach the export screen; onCreate sets it to the
	 * newest instance.
	 */
	static Context expoContext;
	// The folder the next save writes to, taken by SaveTouchListener.
	static File saveTarget;

	/**
	 * currentDir starts at the storage root. selectedFile and ogciFile hold the chosen row, and
	 * every save sets them back to null.
	 */
	File currentDir, previousDir, selectedFile, ogciFile;
	String previousPath;
	ArrayList<String> extensions;
	FileFilter fileFilter;
	FileListAdapter fileAdapter;
	EditText fileNameView;
	View saveButton, shareDbButton, deleteButton;
	/**
	 * Built once in onCreate and reused for every delete. Its confirm and cancel buttons carry
	 * their own listeners, so the delete button only has to show it.
	 */
	Dialog confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expo);
		expoContext = this;

		fileNameView = (EditText)findViewById(R.id.txtfilename);
		saveButton = findViewById(R.id.laysavedb);
		shareDbButton = findViewById(R.id.laysharedb);
		deleteButton = findViewById(R.id.btndelete);

		ListView fileList = (ListView)findViewById(R.id.lsvfiles);
		fileAdapter = new FileListAdapter(this, R.layout.filerow, new ArrayList());
		fileList.setAdapter(fileAdapter);
		fileList.setOnItemClickListener(new ExpoItemClickListener(this));

		confirmDialog = new Dialog(this);
		confirmDialog.setContentView(R.layout.dlgdelete);
		((TextView)confirmDialog.findViewById(R.id.txtconfirm)).setText(OutgoingCallerId.deleteConfirmMsg);
		confirmDialog.findViewById(R.id.btnconfirmdelete).setOnClickListener(new DeleteClickListener(this));
		confirmDialog.findViewById(R.id.btncancel).setOnClickListener(new CancelClickListener(this));

		// Save and share act on a released touch, while delete uses a plain click that only opens
		// the confirm dialog.
		saveButton.setOnTouchListener(new SaveTouchListener(this));
		shareDbButton.setOnTouchListener(new ShareDbTouchListener(this));
		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				confirmDialog.show();
			}
		});
		findViewById(R.id.btnbrowse).setOnClickListener(new ExpoBrowseClickListener(this));

		// Both stay off until a file is chosen; saveDatabase turns them off again after writing.
		deleteButton.setEnabled(false);
		shareDbButton.setEnabled(false);
		browseFiles();
	}

	void browseFiles() {
		Bundle extras = getIntent().getExtras();
		// Without an EXTENSIONS extra, both extensions and fileFilter stay null, and listFolder is
		// handed a null filter.
		if (extras != null && extras.getStringArrayList("EXTENSIONS") != null) {
			extensions = extras.getStringArrayList("EXTENSIONS");
			fileFilter = new ExpoExtensionFilter(this);
		}
		// Each call resets currentDir to the storage root, whatever folder was open before.
		currentDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
		browseTo(currentDir);
	}

	/**
	 * Only refills the adapter and leaves currentDir unchanged, so a caller moving to another
	 * folder must set currentDir itself.
	 */
	void browseTo(File dir) {
		fileAdapter.listFolder(dir, fileFilter);
	}

	/**
	 * Writes the export: the app's database copied to saveTarget under the typed name with the
	 * .ogci extension. Then the choice is cleared.
	 */
	void saveDatabase() {
		// For example, the name "backup" with saveTarget at the storage root gives
		// <root>/backup.ogci. An empty name gives a file named just .ogci.
		File target = new File(saveTarget, fileNameView.getText().toString() + ".ogci");
		// Chosen before the copy, because afterwards the file always exists. This is why saving
		// the same name a second time reports an update.
		String message = target.exists() ? OutgoingCallerId.dbUpdatedMsg : OutgoingCallerId.dbSaveMsg;
		try {
			FileChannel source = new FileInputStream(getDatabasePath("outgoingcallerid.db")).getChannel();
			FileChannel copy = new FileOutputStream(target).getChannel();
			// Copies source.size() bytes from position 0. FileOutputStream has already truncated
			// any old file, so a smaller database leaves no old bytes behind.
			copy.transferFrom(source, 0, source.size());
			source.close();
			copy.close();
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			// On an I/O failure no toast appears, but the choice below is still cleared.
			e.printStackTrace();
		}
		selectedFile = null;
		ogciFile = null;
		deleteButton.setEnabled(false);
		shareDbButton.setEnabled(false);
	}

	/**
	 * Wraps ogciFile as a file URI with a generic binary type in a chooser titled shareText. This
	 * method does not check ogciFile, so it must already hold the chosen file.
	 */
	void shareDatabase() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("application/octet-stream");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(ogciFile));
		startActivity(Intent.createChooser(share, OutgoingCallerId.shareText));
	}
}
