/*
 * Enables the call button only while the dialled number field holds text, and picks the button's
 * image from the current contact's icon.
 */
package com.valrolio.outgoingcallerid;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
	final OutgoingCallerId activity;
	
	PhoneTextWatcher (OutgoingCallerId activity){
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		if(activity.phoneInput.length()==0){			
			activity.callLayout.setEnabled(false);
			activity.callLayout.setBackgroundResource(R.drawable._callk);
		} else {		
			activity.callLayout.setEnabled(true);
			
			  // A contact whose icon is _lst gets the _call image and any other icon gets
			  // _callred; contactIcon has to be set before any text is entered.
			  if(activity.contactIcon.equals(String.valueOf(R.drawable._lst))){
				  activity.callLayout.setBackgroundResource(R.drawable._call);
			  } else {
				  activity.callLayout.setBackgroundResource(R.drawable._callred);
			  }
			
		}
		
	}

}
