/*
 * Click handler that calls the text-input callback's onConfirm with the dialog only; the EditText
 * is stored but not forwarded, so this path carries no input. A null callback makes the tap a
 * no-op.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class DialogInputPlainClickListener implements View.OnClickListener
{
	final DialogHelper owner;
	final DialogTextInputCallback listener;
	final Dialog dialog;
	final EditText inputText;
	DialogInputPlainClickListener(DialogHelper dh, DialogTextInputCallback dtic, Dialog dialog, EditText text)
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
			listener.onConfirm(dialog);
		}
	}
}
