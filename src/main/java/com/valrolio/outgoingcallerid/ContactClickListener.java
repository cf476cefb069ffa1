/*
 * Fills the shared screen state of OutgoingCallerId from a tapped contact row. The row's "Name"
 * value is looked up in the cache, and the found record's number, image string and id become the
 * selected contact. The image string then decides whether the contact is shown in anonymous or
 * normal colours, and which code text appears.
 */
package com.valrolio.outgoingcallerid;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import java.util.HashMap;

class ContactClickListener implements AdapterView.OnItemClickListener {
    final OutgoingCallerId owner;

    ContactClickListener(OutgoingCallerId owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int clickedIndex, long id) {
        //get the selected contact from the list
        owner.contactMap = (HashMap) owner.contactList.getItemAtPosition(clickedIndex);
        // The cache is opened before the three lookups below. Each lookup uses the same name, so
        // all three fields come from whatever record the cache returns for that name.
        owner.cache.openWritableDatabase();
        owner.selectedName = owner.contactMap.get("Name").toString();
        owner.selectedNumber = owner.cache.findContactByName(owner.selectedName).getNumber();
        owner.contactIcon = owner.cache.findContactByName(owner.selectedName).getImage();
        owner.selectedId = owner.cache.findContactByName(owner.selectedName).getContactId();
        owner.callLayout.setVisibility(View.VISIBLE);
        owner.codeLayout.setVisibility(View.VISIBLE);
        owner.settingsLayout.setVisibility(View.INVISIBLE);
        // Keeps the flag in step with the now invisible settings layout, so the next tap on the
        // settings toggle shows the layout again.
        owner.settingsHidden = true;
        owner.idLayout.setBackgroundResource(R.drawable._sett);
        owner.nameView.setText(owner.selectedName);
        owner.phoneView.setText(owner.selectedNumber);
        // The image string holds the mode; a value matching neither drawable id leaves the colours
        // and anonymous as they were.
        if (owner.contactIcon.equals(String.valueOf(R.drawable._lst))) {
            //set added contact to enabled/anonymous
            owner.nameView.setTextColor(Color.parseColor("#5F9EA0"));
            owner.phoneView.setTextColor(Color.parseColor("#617669"));
            owner.codeView.setTextColor(Color.parseColor("#5F9EA0"));
            owner.hideLayout.setBackgroundResource(R.drawable._shide);
            owner.callLayout.setBackgroundResource(R.drawable._call);
            owner.hideLayout.setEnabled(true);
            owner.anonymous = true;
            // Anonymous mode shows no code, while normal mode below shows codeValue instead. Both
            // modes copy the number into the dial input.
            owner.codeView.setText("");
            owner.phoneInput.setText(owner.selectedNumber);
        } else if (owner.contactIcon.equals(String.valueOf(R.drawable._lstr))) {
            //set added contact to disabled/normal
            owner.nameView.setTextColor(Color.parseColor("#6C5358"));
            owner.phoneView.setTextColor(Color.parseColor("#696969"));
            owner.codeView.setTextColor(Color.parseColor("#6C5358"));
            owner.hideLayout.setBackgroundResource(R.drawable._shidered);
            owner.callLayout.setBackgroundResource(R.drawable._callred);
            owner.hideLayout.setEnabled(true);
            owner.anonymous = false;
            owner.codeView.setText(owner.codeValue);
            owner.phoneInput.setText(owner.selectedNumber);
        }

        // The keyboard is put away from the window holding phoneInput, which was just filled with
        // the contact's number.
        InputMethodManager imm =
                (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(owner.phoneInput.getWindowToken(), 0);
    }
}
