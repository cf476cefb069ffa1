/*
 * Gives the code panel a pressed look while it is touched. On release it restores the normal
 * background and opens the code dialog through OutgoingCallerId.showCodeDialog.
 */
package com.valrolio.outgoingcallerid;

import android.view.MotionEvent;
import android.view.View;

class CodeTouchListener implements View.OnTouchListener
{
    final OutgoingCallerId activity;

    CodeTouchListener(OutgoingCallerId outgoingCallerId){
        this.activity = outgoingCallerId;
    }

    public boolean onTouch(View v, MotionEvent e){
        if(e.getAction()==MotionEvent.ACTION_DOWN){
            activity.pcodeLayout.setBackgroundResource(R.drawable._codek);
        }
        else if(e.getAction()==MotionEvent.ACTION_UP){
            activity.pcodeLayout.setBackgroundResource(R.drawable._code);

            activity.showCodeDialog();

        }
        // Consuming every event keeps the view from also firing a click.
        return true;

    }

}
