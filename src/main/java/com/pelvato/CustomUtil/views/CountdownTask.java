/*
 * Timer task that, on each run, posts a message with what 102 to the owner's handler, carrying the
 * owner's remaining seconds while the count is zero or more.
 */
package com.pelvato.CustomUtil.views;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask
{
	final DialogHelper owner;
	CountdownTask(DialogHelper dh)
	{
		owner = dh;
	}

	public final void run()
	{
		Message m = new Message();
		m.what = 102;
		// arg1 = 0 while counting, 1 once the countdown has run out
		if(owner.remainingSeconds >= 0L)
		{
			m.arg1 = 0;
			// Post-decrement: the value sent is the count before the decrease, e.g. 3 is sent and
			// the field becomes 2, so 0 is the last count sent.
			m.obj = Long.valueOf(owner.remainingSeconds--);
			owner.handler.sendMessage(m);
		} else
		{
			// Every run after the count drops below zero sends this same finished message; nothing
			// in this task cancels itself.
			m.arg1 = 1;
			m.obj = Integer.valueOf(-1);
			owner.handler.sendMessage(m);
		}
	}
}
