/*
 * Click handler that passes the stored dialog and its EditText to onConfirmWithInput; the callback
 * gets the field view itself and reads its text at tap time. With no callback the tap is ignored.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class DialogInputOkClickListener implements View.OnClickListener
{
	final DialogHelper owner;
	final DialogTextInputCallback listener;
	final Dialog dialog;
	final EditText inputText;
	DialogInputOkClickListener(DialogHelper dh, DialogTextInputCallback dtic, Dialog dialog, EditText text)
	{
		owner = dh;
		listener = dtic;
		this.dialog = dialog;
		inputText = text;
	}

	public final void onClick(View v)
	{
		if(listener != null)
		{
			listener.onConfirmWithInput(dialog, inputText);
		}
	}
}
