/*
 * Gives the save panel a pressed look. On release it opens the Expo export screen for a result
 * with request code 0 and hides the call and code panels. ImportTouchListener and
 * SettingsTouchListener also use code 0, so a result cannot be told apart by its code alone.
 */
package com.valrolio.outgoingcallerid;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class ExpoOpenTouchListener implements View.OnTouchListener
{
    final OutgoingCallerId outgoingCallerId;

    ExpoOpenTouchListener(OutgoingCallerId outgoingCallerId){
        this.outgoingCallerId = outgoingCallerId;
    }

    public boolean onTouch(View v, MotionEvent e) {

        if(e.getAction() == MotionEvent.ACTION_DOWN) {
            this.outgoingCallerId.saveLayout.setBackgroundResource(R.drawable._savek);
        }
        else if (e.getAction() == MotionEvent.ACTION_UP) {
            this.outgoingCallerId.saveLayout.setBackgroundResource(R.drawable._save);

            Intent exporterActivity = new Intent(this.outgoingCallerId.context, Expo.class);
            this.outgoingCallerId.startActivityForResult(exporterActivity, 0);
            this.outgoingCallerId.callLayout.setVisibility(View.INVISIBLE);
            this.outgoingCallerId.codeLayout.setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
