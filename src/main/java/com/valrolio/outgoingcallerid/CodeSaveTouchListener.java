/*
 * Acts as the save button of the code dialog. Pressing shows the _codek image. Releasing restores
 * the _code image, stores the activity's current code in preferences, closes the dialog and hides
 * the keyboard.
 */
package com.valrolio.outgoingcallerid;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CodeSaveTouchListener implements View.OnTouchListener {
	
	final OutgoingCallerId activity;
	
	CodeSaveTouchListener(OutgoingCallerId activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {			
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.saveCodeLayout.setBackgroundResource(R.drawable._codek);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.saveCodeLayout.setBackgroundResource(R.drawable._code);
			activity.saveCode(activity.codeValue);
			activity.codeDialog.dismiss();
			
			if (v != null) {
				InputMethodManager keybMan = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
				keybMan.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
		// Returning true consumes the ACTION_DOWN event, which is what lets the later ACTION_UP
		// reach this listener and save.
		return true;
	}

}
