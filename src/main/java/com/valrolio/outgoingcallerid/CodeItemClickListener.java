/*
 * Handles taps on the preset code list in the code dialog, copying the chosen row's code into the
 * activity's shared code value and into the dialog's input field.
 */
package com.valrolio.outgoingcallerid;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CodeItemClickListener implements AdapterView.OnItemClickListener {

	final OutgoingCallerId activity;
		
	CodeItemClickListener(OutgoingCallerId activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked") 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {		
		// Each row is a HashMap that showCodeDialog builds with "CodeName" and "Code" keys, hence
		// the unchecked cast; tapping the "UK" row yields "141".
		activity.selectedCode = (HashMap<String, Object>) activity.codeListView.getItemAtPosition(position);
		activity.codeValue = activity.selectedCode.get("Code").toString();
		// Setting the text fires CodeTextWatcher, which turns the save button on for a non-empty
		// code.
		activity.codeInput.setText(activity.codeValue);	
	}

}
