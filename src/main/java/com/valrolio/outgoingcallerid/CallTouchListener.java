/*
 * Turns presses on the call panel into a direct phone call. The dialled string depends on the
 * contact icon type stored on OutgoingCallerId. A press shows the pressed background; on release
 * the typed number is called as is for the _lst icon, or prefixed with codeValue for the _lstr
 * icon.
 */
package com.valrolio.outgoingcallerid;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class CallTouchListener implements View.OnTouchListener
{
    final OutgoingCallerId activity;

    CallTouchListener(OutgoingCallerId outgoingCallerId){
        this.activity = outgoingCallerId;
    }

    public boolean onTouch(View v, MotionEvent e){
        if(e.getAction()==MotionEvent.ACTION_DOWN){
            activity.callLayout.setBackgroundResource(R.drawable._callk);
        }
        else if(e.getAction()==MotionEvent.ACTION_UP){
            // The icon is compared with the resource id written as text, the same form
            // ContactDatabase stores in Img. For any other icon value nothing is dialled and the
            // pressed background stays.
            if (activity.contactIcon.equals(String.valueOf(R.drawable._lst))) {
                activity.callLayout.setBackgroundResource(R.drawable._call);
                Intent callIntent = new Intent(Intent.ACTION_CALL, activity.buildCallUri(activity.phoneInput.getText().toString()));
                activity.startActivity(callIntent);
            }
            else if (activity.contactIcon.equals(String.valueOf(R.drawable._lstr))){
                activity.callLayout.setBackgroundResource(R.drawable._callred);
                // The prefix is joined directly before the input, so codeValue "X" and input "555"
                // give "X555".
                Intent callIntent = new Intent(Intent.ACTION_CALL, activity.buildCallUri(activity.codeValue + activity.phoneInput.getText().toString()));
                activity.startActivity(callIntent);
            }
        }
        // Returning true consumes every event, so the panel never gets a click of its own.
        return true;
    }
}
