/*
 * Keeps the activity's code value in step with the code dialog's input field, and enables the save
 * button only while the field holds text.
 */
package com.valrolio.outgoingcallerid;

import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {
	final OutgoingCallerId activity;
	
	CodeTextWatcher (OutgoingCallerId activity){
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.codeValue = activity.codeInput.getText().toString();	
		// An empty code can't be saved: clearing the field disables the button and shows the
		// _codek image until a character is typed again.
		if(activity.codeInput.getText().toString().length()==0){				
			activity.saveCodeLayout.setEnabled(false);
			activity.saveCodeLayout.setBackgroundResource(R.drawable._codek);
		} else {	
			activity.saveCodeLayout.setEnabled(true);
			activity.saveCodeLayout.setBackgroundResource(R.drawable._code);				
		}				
	}

}
