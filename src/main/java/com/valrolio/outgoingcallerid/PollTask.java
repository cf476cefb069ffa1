/*
 * On each timer run, posts a PollRunnable to the activity's handler, so each tick is handled on
 * the handler's thread.
 */
package com.valrolio.outgoingcallerid;

import java.util.TimerTask;

class PollTask extends TimerTask{	

	final OutgoingCallerId activity;	
		
	PollTask(OutgoingCallerId activity){
		this.activity = activity;
	}	
	
	@Override
	public void run(){
		   activity.handler.post(new PollRunnable(this));
	}

}
