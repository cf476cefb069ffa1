/*
 * Handles taps in Impo's file list and keeps the import button in step with the selection. Opening
 * a folder disables import and resets the path label to "...". Choosing a file shows its full path
 * and sets an OK result with that path. Import is enabled only for an .ogci file, shown with a
 * database icon and white text; other files get a different icon and red text.
 */
package com.valrolio.outgoingcallerid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class ImpoItemClickListener implements AdapterView.OnItemClickListener
{
    final Impo impo;

    ImpoItemClickListener(Impo impo){
        this.impo = impo;
    }

    public void onItemClick (AdapterView < ? > parent, View view, int position, long id) {
        FileEntry rowData = impo.fileAdapter.getItemAt(position);
        if (rowData.isDirectory() || rowData.isBackEntry()) {
            impo.currentDir = new File(rowData.getPath());
            impo.browseTo(impo.currentDir);
            // Leaving the folder turns import off until a file is chosen again.
            impo.importButton.setEnabled(false);
            impo.pathView.setText("...");
            impo.pathView.setTextColor(Color.BLACK);
        }
        else {
            impo.selectedFile = new File(rowData.getPath());
            Intent resultData = new Intent();
            resultData.putExtra("FILE_SELECTED", impo.selectedFile.getAbsolutePath());
            // The result is set on every file tap, even before import is pressed.
            impo.setResult(Activity.RESULT_OK, resultData);
            Log.i("Outgoingcallerid", "result ok");
            impo.previousPath = String.valueOf(impo.currentDir);
            impo.previousDir = impo.currentDir;
            impo.selectedName = impo.selectedFile.getName();
            // Joins the folder and the name with a slash, so "/a/b" and "c.ogci" show as
            // "/a/b/c.ogci".
            impo.pathView.setText(impo.previousPath + "/" + impo.selectedName);
            if (impo.selectedFile.getName().endsWith(".ogci")) {
                impo.iconView.setImageResource(R.drawable._db);
                impo.importButton.setEnabled(true);
                impo.pathView.setTextColor(Color.WHITE);
            }
            else {
                impo.iconView.setImageResource(R.drawable._other);
                impo.importButton.setEnabled(false);
                impo.pathView.setTextColor(Color.RED);
            }
        }
    }
}
