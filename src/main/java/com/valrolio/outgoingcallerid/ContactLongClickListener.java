/*
 * Swallows long presses on contact rows. Returning true marks the event as handled, so it is not
 * passed on.
 */
package com.valrolio.outgoingcallerid;

import android.view.View;
import android.widget.AdapterView;

class ContactLongClickListener implements AdapterView.OnItemLongClickListener {
    final OutgoingCallerId owner;

    ContactLongClickListener(OutgoingCallerId owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        //consume long clicks without any action
        return true;
    }
}
