/*
 * Gives Expo's share button a pressed look and, on release, calls Expo.shareDatabase.
 * ExpoItemClickListener enables this button only while an .ogci file is selected.
 */
package com.valrolio.outgoingcallerid;

import android.view.MotionEvent;
import android.view.View;

class ShareDbTouchListener implements View.OnTouchListener
{
    final Expo expo;

    ShareDbTouchListener(Expo expo){
        this.expo = expo;
    }

    public boolean onTouch(View v, MotionEvent e){
        if(e.getAction()==MotionEvent.ACTION_DOWN) {
            expo.shareDbButton.setBackgroundResource(R.drawable._dbsharek);
        }
        else if(e.getAction()==MotionEvent.ACTION_UP) {
            expo.shareDbButton.setBackgroundResource(R.drawable._dbshare);

            expo.shareDatabase();

        }
        return true;
    }
}
