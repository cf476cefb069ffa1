/*
 * Gives the mail panel on the settings screen a pressed look. On release it opens a chooser for
 * writing an email to the support address, with the subject filled in and an empty body.
 */
package com.valrolio.outgoingcallerid;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

class EmailTouchListener implements View.OnTouchListener
{
    final Set settings;

    EmailTouchListener(Set settings) {
        this.settings = settings;
    }

    public boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            settings.mailLayout.setBackgroundResource(R.drawable._mailk);
        }
        else if (e.getAction() == MotionEvent.ACTION_UP) {
            settings.mailLayout.setBackgroundResource(R.drawable._mail);


            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto links
            // rather than every share target.
            Intent selectorIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "postmaster@support.example", null));

            selectorIntent.putExtra(Intent.EXTRA_SUBJECT, "Outgoingcallerid:");
            selectorIntent.putExtra(Intent.EXTRA_TEXT, "");

            settings.startActivity(Intent.createChooser(selectorIntent, "Send email..."));

        }
        return true;
    }
}
