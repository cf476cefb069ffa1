/*
 * Deletes the file chosen in Expo once the user confirms, but only when its name ends in .ogci.
 * After a deletion it clears the shown name and reapplies the caller's EXTENSIONS filter. It then
 * restarts browsing at the external storage root, closes the dialog and shows a toast. The delete
 * button is disabled whatever the file was.
 */
package com.valrolio.outgoingcallerid;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteClickListener implements View.OnClickListener
{
    final Expo expo;

    DeleteClickListener(Expo expo){
        this.expo = expo;
    }

    public void onClick(View v){

        // For any other file the dialog stays open and only the button is disabled.
        if(expo.selectedFile.getName().endsWith(".ogci")){
            expo.selectedFile.delete();
            expo.fileNameView.setText("");

            Bundle extras = expo.getIntent().getExtras();
            if (extras != null && extras.getStringArrayList("EXTENSIONS") != null) {
                expo.extensions = extras.getStringArrayList("EXTENSIONS");
                expo.fileFilter = new DeleteExtensionFilter(this);
            }
            expo.currentDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            expo.browseTo(expo.currentDir);

            expo.confirmDialog.dismiss();
            Toast.makeText(Expo.expoContext, OutgoingCallerId.fileDeleteMsg, Toast.LENGTH_LONG).show();
        }
        expo.deleteButton.setEnabled(false);
    }
}
