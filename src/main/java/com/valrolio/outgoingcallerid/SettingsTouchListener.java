/*
 * Gives the settings panel a pressed look and, on release, opens the Set screen for a result with
 * request code 0. Unlike the import and export launchers, it leaves the call and code panels
 * visible.
 */
package com.valrolio.outgoingcallerid;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class SettingsTouchListener implements View.OnTouchListener
{
    final OutgoingCallerId activity;

    SettingsTouchListener(OutgoingCallerId outgoingCallerId) {
        this.activity = outgoingCallerId;
    }

    public boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            activity.abbLayout.setBackgroundResource(R.drawable._abbk);
        }
        else if (e.getAction() == MotionEvent.ACTION_UP) {
            activity.abbLayout.setBackgroundResource(R.drawable._abb);

            Intent settingsActivity = new Intent(activity.context, Set.class);
            activity.startActivityForResult(settingsActivity, 0);

        }
        return true;
    }
}
