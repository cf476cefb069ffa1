/*
 * Gives the open panel a pressed look. On release it starts the Impo import screen for a result
 * and hides the call and code panels while that screen is open.
 */
package com.valrolio.outgoingcallerid;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class ImportTouchListener implements View.OnTouchListener
{
    final OutgoingCallerId activity;

    ImportTouchListener(OutgoingCallerId outgoingCallerId){
        this.activity = outgoingCallerId;
    }

    public boolean onTouch(View v, MotionEvent e){
        if(e.getAction()==MotionEvent.ACTION_DOWN){
            activity.openLayout.setBackgroundResource(R.drawable._openk);
        }
        else if(e.getAction()==MotionEvent.ACTION_UP){
            activity.openLayout.setBackgroundResource(R.drawable._open);

            Intent importerActivity = new Intent(activity.context, Impo.class);
            // Uses request code 0, the same code the export and settings launchers use.
            activity.startActivityForResult(importerActivity, 0);
            activity.callLayout.setVisibility(View.INVISIBLE);
            activity.codeLayout.setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
