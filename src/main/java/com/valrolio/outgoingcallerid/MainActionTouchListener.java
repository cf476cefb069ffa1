/*
 * Gives the refresh panel a pressed look and, on release, runs OutgoingCallerId.importContacts
 * followed by refreshList.
 */
package com.valrolio.outgoingcallerid;

import android.view.MotionEvent;
import android.view.View;

class MainActionTouchListener implements View.OnTouchListener
{
    final OutgoingCallerId activity;

    MainActionTouchListener(OutgoingCallerId outgoingCallerId){
        this.activity = outgoingCallerId;
    }

    public boolean onTouch(View v, MotionEvent e){
        if(e.getAction()==MotionEvent.ACTION_DOWN){
            activity.refLayout.setBackgroundResource(R.drawable._refk);
        }
        else if(e.getAction()==MotionEvent.ACTION_UP){
            activity.refLayout.setBackgroundResource(R.drawable._ref);

            // refreshList runs only after importContacts returns, so the list is rebuilt after the
            // import step.
            activity.importContacts();
            activity.refreshList();
        }
        return true;
    }
}
