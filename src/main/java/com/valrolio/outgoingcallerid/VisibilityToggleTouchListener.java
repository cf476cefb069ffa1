/*
 * Shows or hides the settings layout each time the settings button is released. The state is
 * tracked in the owner's settingsHidden flag, which ContactClickListener also sets when a contact
 * is chosen.
 */
package com.valrolio.outgoingcallerid;

import android.view.MotionEvent;
import android.view.View;

class VisibilityToggleTouchListener implements View.OnTouchListener {
    final OutgoingCallerId owner;

    VisibilityToggleTouchListener(OutgoingCallerId owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.idLayout.setBackgroundResource(R.drawable._settk);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Any open call and code layouts are closed, whichever way the settings toggle.
            owner.callLayout.setVisibility(View.INVISIBLE);
            owner.codeLayout.setVisibility(View.INVISIBLE);
            if (owner.settingsHidden) {
                //show settings layout
                owner.settingsHidden = false;
                owner.settingsLayout.setVisibility(View.VISIBLE);
                owner.idLayout.setBackgroundResource(R.drawable._settof);
            } else {
                //hide settings layout
                owner.settingsHidden = true;
                owner.settingsLayout.setVisibility(View.INVISIBLE);
                owner.idLayout.setBackgroundResource(R.drawable._sett);
            }
        }
        // Returning true consumes the touch, so the later events of the gesture, including the
        // release, keep arriving here.
        return true;
    }
}
