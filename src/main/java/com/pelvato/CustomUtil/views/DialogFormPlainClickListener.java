/*
 * Click handler that calls only the form callback's onConfirm with the stored dialog. The three
 * EditText fields are kept in fields but never passed on, so the callback gets no input through
 * this path; a null callback makes the tap a no-op.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class DialogFormPlainClickListener implements View.OnClickListener
{
	final DialogHelper owner;
	final DialogFormCallback listener;
	final Dialog dialog;
	final EditText firstInput, secondInput, thirdInput;
	DialogFormPlainClickListener(DialogHelper dh, DialogFormCallback dfc, Dialog d, EditText e1, EditText e2, EditText e3)
	{
		owner = dh;
		listener = dfc;
		dialog = d;
		firstInput = e1;
		secondInput = e2;
		thirdInput = e3;
	}

	public final void onClick(View v)
	{
		if(listener != null)
		{
			listener.onConfirm(dialog);
		}
	}
}
