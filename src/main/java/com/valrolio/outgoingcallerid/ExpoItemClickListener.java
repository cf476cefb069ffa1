/*
 * Handles taps in Expo's file list: a folder or back entry is opened, while a file becomes the
 * selection. Choosing a file records the current folder and sets an OK result carrying the path.
 * It enables delete and share only for .ogci files, which also become ogciFile. Other files clear
 * ogciFile and are shown in red.
 */
package com.valrolio.outgoingcallerid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class ExpoItemClickListener implements AdapterView.OnItemClickListener
{
    final Expo expo;

    ExpoItemClickListener(Expo expo){
        this.expo = expo;
    }

    public void onItemClick (AdapterView < ? > parent, View view, int position, long id){
        FileEntry rowData = expo.fileAdapter.getItemAt(position);
        // A back entry is handled like a folder: browsing moves to whatever path it holds.
        if (rowData.isDirectory() || rowData.isBackEntry()) {
            expo.currentDir = new File(rowData.getPath());
            expo.browseTo(expo.currentDir);
        }
        else {
            expo.selectedFile = new File(rowData.getPath());
            Intent resultData = new Intent();
            resultData.putExtra("FILE_SELECTED", expo.selectedFile.getAbsolutePath());
            // The absolute path is sent back as FILE_SELECTED.
            expo.setResult(Activity.RESULT_OK, resultData);
            Log.i("Outgoingcallerid", "result ok");
            // previousPath and previousDir keep the folder of the last chosen file even if
            // browsing moves on.
            expo.previousPath = String.valueOf(expo.currentDir);
            expo.previousDir = expo.currentDir;
            if (expo.selectedFile.getName().endsWith(".ogci")) {
                expo.deleteButton.setEnabled(true);
                expo.shareDbButton.setEnabled(true);
                expo.ogciFile = expo.selectedFile;
                expo.fileNameView.setTextColor(Color.WHITE);
                // The last five characters are the ".ogci" suffix, so "backup.ogci" shows as
                // "backup".
                expo.fileNameView.setText(expo.selectedFile.getName().substring(0, expo.selectedFile.getName().length() - 5));
            }
            else {
                expo.deleteButton.setEnabled(false);
                expo.shareDbButton.setEnabled(false);
                expo.ogciFile = null;
                expo.fileNameView.setTextColor(Color.RED);
                // Any other extension is cut at its last dot: "notes.txt" shows "notes", and a
                // name without one shows whole.
                String name = expo.selectedFile.getName();
                expo.fileNameView.setText(name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
            }
        }
    }
}
