package com.valrolio.outgoingcallerid;

import android.support.a.a.dd;
import android.view.MotionEvent;
import android.view.View;

class ShareTouchListener implements View.OnTouchListener
{
    final Set settings;

    ShareTouchListener(Set settings){
        this.settings = settings;
    }

    /**
     * Down shows the pressed background. On release the background is restored.
     */
    public boolean onTouch(View v, MotionEvent e){
        if(e.getAction()==MotionEvent.ACTION_DOWN){
            settings.shareLayout.setBackgroundResource(R.drawable._sharek);
        }
        else if(e.getAction()==MotionEvent.ACTION_UP){
            settings.shareLayout.setBackgroundResource(R.drawable._share);

            // The shared text is the store link built from this app's package name.
            String mailBody = "http://play.google.com/store/apps/details?id="+settings.getPackageName();

            // The store link goes to dd with the type text/plain.
            dd.a(settings).a("text/plain").a((CharSequence) "Chooser title").b(mailBody).c();
        }
        return true;
    }
}
