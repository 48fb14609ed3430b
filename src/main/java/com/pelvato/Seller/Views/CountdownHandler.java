/*
 * Each message shows the button's remaining whole seconds plus its suffix, then takes 1000 ms off;
 * below zero it re-enables the button, restores its text and calls finish.
 */
package com.pelvato.Seller.Views;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * Handler that drives the countdown of the button.
 * 
 */
final class CountdownHandler extends Handler {
	
	final TimeButton button;
	
	CountdownHandler(TimeButton button) {
		this.button = button;
	}
	
	public final void handleMessage(Message msg) {
		button.setText(button.remainingTime / 1000 + button.suffixText);
		button.remainingTime -= 1000;  //毫秒
		// With 3000 ms left the ticks show 3, 2, 1 and 0; the fourth tick leaves -1000 and ends
		// the countdown.
		if(button.remainingTime < 0) {   
			button.setEnabled(true);
			button.setText(button.originalText);
			button.finish();
		}
    }
}
