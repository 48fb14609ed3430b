/*
 * Click handler that forwards a tap to the choice callback's onConfirm with the stored dialog;
 * when no callback was given, the tap does nothing.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener
{
	final DialogHelper owner;
	final DialogChoiceCallback listener;
	final Dialog dialog;
	DialogCancelClickListener(DialogHelper dh, DialogChoiceCallback dcc, Dialog dialog)
	{
		owner = dh;
		listener = dcc;
		this.dialog = dialog;
	}

	public final void onClick(View v)
	{
		if(listener != null)
		{
			listener.onConfirm(dialog);
		}
	}
}
