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
     * Each release flips listFlag and passes the new value to reloadList, so the flag and the
     * listed mode always match. The call and code panels are hidden on every toggle.
     */
    public boolean onTouch(View v, MotionEvent e){
        if(e.getAction()==MotionEvent.ACTION_DOWN){
            activity.unhideLayout.setBackgroundResource(R.drawable._shhidek);
        }
        else if(e.getAction()==MotionEvent.ACTION_UP){
            activity.unhideLayout.setBackgroundResource(R.drawable._shhide);
            activity.callLayout.setVisibility(View.INVISIBLE);
            activity.codeLayout.setVisibility(View.INVISIBLE);
            if (activity.listFlag){
                activity.listFlag=false;
                activity.reloadList(false);
            }
            else {
                activity.listFlag=true;
                activity.reloadList(true);
            }
        }
        return true;
    }
}
