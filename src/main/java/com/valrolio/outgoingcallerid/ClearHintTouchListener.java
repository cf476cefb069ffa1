package com.valrolio.outgoingcallerid;

import android.view.MotionEvent;
import android.view.View;

class ClearHintTouchListener implements View.OnTouchListener
{
    final OutgoingCallerId outgoingCallerId;

    ClearHintTouchListener(OutgoingCallerId outgoingCallerId){
        this.outgoingCallerId = outgoingCallerId;
    }

    /**
     * Clears the input only while it still shows selectedNumber. Returning false lets the field
     * handle the touch as usual.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (outgoingCallerId.phoneInput.getText().toString().equals(outgoingCallerId.selectedNumber)) {
                outgoingCallerId.phoneInput.setText("");
            }
        }

        return false;
    }
}
