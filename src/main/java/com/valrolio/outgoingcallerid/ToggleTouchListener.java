package com.valrolio.outgoingcallerid;

import android.view.MotionEvent;
import android.view.View;

class ToggleTouchListener implements View.OnTouchListener
{
    final OutgoingCallerId activity;

    ToggleTouchListener(OutgoingCallerId outgoingCallerId){
        this.activity = outgoingCallerId;
    }

    /**
     * Each release flips listening and passes the new value to startOutgoingService, so the flag
     * and the request always match. The call and code panels are hidden on every toggle.
     */
    public boolean onTouch(View v, MotionEvent e){
        if(e.getAction()==MotionEvent.ACTION_DOWN){
            activity.unhideLayout.setBackgroundResource(R.drawable._shhidek);
        }
        else if(e.getAction()==MotionEvent.ACTION_UP){
            activity.unhideLayout.setBackgroundResource(R.drawable._shhide);
            activity.callLayout.setVisibility(View.INVISIBLE);
            activity.codeLayout.setVisibility(View.INVISIBLE);
            if (activity.listening){
                activity.listening=false;
                activity.startOutgoingService(false);
            }
            else {
                activity.listening=true;
                activity.startOutgoingService(true);
            }
        }
        return true;
    }
}
