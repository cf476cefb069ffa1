package com.valrolio.outgoingcallerid;

import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

class SaveTouchListener implements View.OnTouchListener
{
    final Expo expo;

    SaveTouchListener(Expo expo){
        this.expo = expo;
    }

    /**
     * On release it records the current folder, saves the database there and applies the caller's
     * EXTENSIONS filter if one was given. It then starts browsing again at the external storage
     * root.
     */
    public boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            expo.saveButton.setBackgroundResource(R.drawable._savek);
        }
        else if (e.getAction() == MotionEvent.ACTION_UP) {
            expo.saveButton.setBackgroundResource(R.drawable._save);

            // Captured before currentDir is moved to the storage root below.
            Expo.saveTarget = new File(expo.currentDir, "");
            expo.saveDatabase();
            Bundle extras = expo.getIntent().getExtras();
            if (extras != null && extras.getStringArrayList("EXTENSIONS") != null) {
                expo.extensions = extras.getStringArrayList("EXTENSIONS");
                expo.fileFilter = new SaveExtensionFilter(this);
            }

            expo.currentDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            expo.browseTo(expo.currentDir);
        }
        return true;
    }
}
