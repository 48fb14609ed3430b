/*
 * Click handler that forwards a tap to the action callback's onCancel with the stored dialog; a
 * null callback makes the tap a no-op.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;

final class DialogNoClickListener implements View.OnClickListener
{
	final DialogHelper owner;
	final DialogActionCallback listener;
	final Dialog dialog;
	DialogNoClickListener(DialogHelper dh, DialogActionCallback dac, Dialog dialog)
	{
		owner = dh;
		listener = dac;
		this.dialog = dialog;
	}

	public final void onClick(View v)
	{
		if(listener != null)
		{
			listener.onCancel(dialog);
		}
	}
}
