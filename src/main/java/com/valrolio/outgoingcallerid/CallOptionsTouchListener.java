package com.valrolio.outgoingcallerid;

import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class CallOptionsTouchListener implements View.OnTouchListener {
    final OutgoingCallerId owner;

    CallOptionsTouchListener(OutgoingCallerId owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //on-touch hide the settings layout, show the step hints and open the call options
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Pressed-state image, restored on release.
            owner.idLayout.setBackgroundResource(R.drawable._setk);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.idLayout.setBackgroundResource(R.drawable._set);
            owner.settingsLayout.setVisibility(View.INVISIBLE);
            // Both hints are queued; the second appears after the first has finished. Each shows
            // its step image on a view of its own, as a text toast may come without one.
            Toast firstStep = Toast.makeText(owner.context, "", Toast.LENGTH_LONG);
            firstStep.setView(new View(owner.context));
            firstStep.getView().setBackgroundResource(R.drawable._step0);
            firstStep.show();
            Toast secondStep = Toast.makeText(owner.context, "", Toast.LENGTH_SHORT);
            secondStep.setView(new View(owner.context));
            secondStep.getView().setBackgroundResource(R.drawable._step01);
            secondStep.show();

            //on-touch start system "GsmUmtsAdditionalCallOptions" activity
            Intent showCallIntent = new Intent(Intent.ACTION_MAIN);
            // Opens the additional call options screen of the system phone package by explicit
            // class name.
            showCallIntent.setComponent(
                    new ComponentName("com.android.phone",
                            "com.android.phone.GsmUmtsAdditionalCallOptions"));
            owner.startActivity(showCallIntent);
        }
        // Consuming ACTION_DOWN lets ACTION_UP reach this listener.
        return true;
    }
}
