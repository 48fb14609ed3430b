package com.pelvato.Seller.Views;

import java.util.TimerTask;

/**
 * 
 * Task that posts a message to the button handler to run the countdown.
 * 
 */
final class CountdownTask extends TimerTask {
	
	final TimeButton button;
	
	CountdownTask(TimeButton button) {
		this.button = button;
	}
	
	@Override
	public final void run() {
		// The timer runs on its own thread, so the text change is posted through the button's
		// handler.
		button.handler.sendEmptyMessage(1);
	}
}
