/*
 * Gives the share panel on the settings screen a pressed look. On release it offers the app's
 * store page link as plain text through a share chooser.
 */
package com.valrolio.outgoingcallerid;

import android.support.v4.app.ShareCompat;
import android.view.MotionEvent;
import android.view.View;

class ShareTouchListener implements View.OnTouchListener
{
    final Set settings;

    ShareTouchListener(Set settings){
        this.settings = settings;
    }

    public boolean onTouch(View v, MotionEvent e){
        if(e.getAction()==MotionEvent.ACTION_DOWN){
            settings.shareLayout.setBackgroundResource(R.drawable._sharek);
        }
        else if(e.getAction()==MotionEvent.ACTION_UP){
            settings.shareLayout.setBackgroundResource(R.drawable._share);

            // The link ends with getPackageName, so it follows the installed package id instead of
            // a fixed one.
            String storeLink = "http://play.google.com/store/apps/details?id="+settings.getPackageName();

            // The store link is shared as text/plain through a chooser.
            ShareCompat.IntentBuilder.from(settings).setType("text/plain").setChooserTitle("Chooser title").setText(storeLink).startChooser();
        }
        return true;
    }
}
