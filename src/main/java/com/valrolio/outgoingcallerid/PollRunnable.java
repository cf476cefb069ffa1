/*
 * Handles one poll tick on the handler's thread. While polling is active it counts ticks, and on
 * the 1000th it stops the task, resets the count and flag, and calls throwNullError.
 */
package com.valrolio.outgoingcallerid;

class PollRunnable implements Runnable{

	final PollTask task;
	
	PollRunnable(PollTask task){
		this.task = task;
	}
	
	@Override
	public void run() {	
		if (task.activity.pollActive) {
			task.activity.pollTicks++;

			switch (task.activity.pollTicks) {
			case 1000:
				task.activity.stopPolling();
				task.activity.pollTicks = 0;
				task.activity.pollActive = false;
				task.activity.throwNullError();
				
			}

		}
	}
}
