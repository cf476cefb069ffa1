/*
 * Switches the selected contact between anonymous and normal mode when the mode button is
 * released, and stores the change. Pressing only swaps in the pressed button image. On release,
 * the call and code layouts are hidden and the anonymous flag and colours are switched. A fresh
 * ContactRecord carrying the selected id, name, number and new image string is then written to the
 * cache, and the list is redrawn.
 */
package com.valrolio.outgoingcallerid;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ModeToggleTouchListener implements View.OnTouchListener {
    final OutgoingCallerId owner;

    ModeToggleTouchListener(OutgoingCallerId owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.hideLayout.setBackgroundResource(R.drawable._shidek);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // These layouts stay hidden until the next contact click makes them visible again.
            owner.callLayout.setVisibility(View.INVISIBLE);
            owner.codeLayout.setVisibility(View.INVISIBLE);
            owner.cache.openWritableDatabase();

            // An anonymous contact is switched to normal here, and a normal one to anonymous
            // below.
            if (owner.anonymous) {
                //set added contact to disabled/normal
                owner.anonymous = false;
                owner.nameView.setTextColor(Color.parseColor("#6C5358"));
                owner.phoneView.setTextColor(Color.parseColor("#696969"));
                owner.hideLayout.setBackgroundResource(R.drawable._shidered);
                // The image string is the stored mode. ContactClickListener reads it back on the
                // next click to pick the colours, so it must match one of these two drawable ids.
                owner.contactIcon = String.valueOf(R.drawable._lstr);
                // The record is built from the id, name and number kept by the last contact click
                // rather than reloaded from the cache.
                owner.contact = new ContactRecord();
                owner.contact.setContactId(owner.selectedId);
                owner.contact.setName(owner.selectedName);
                owner.contact.setNumber(owner.selectedNumber);
                owner.contact.setImage(owner.contactIcon);
                owner.cache.updateContact(owner.contact);
                owner.refreshList();

            } else {
                //set added contact to enabled/anonymous
                owner.anonymous = true;
                owner.nameView.setTextColor(Color.parseColor("#5F9EA0"));
                owner.phoneView.setTextColor(Color.parseColor("#617669"));
                owner.hideLayout.setBackgroundResource(R.drawable._shide);
                owner.contactIcon = String.valueOf(R.drawable._lst);
                owner.contact = new ContactRecord();
                owner.contact.setContactId(owner.selectedId);
                owner.contact.setName(owner.selectedName);
                owner.contact.setNumber(owner.selectedNumber);
                owner.contact.setImage(owner.contactIcon);
                owner.cache.updateContact(owner.contact);
                owner.refreshList();

            }
        }

        return true;
    }
}
