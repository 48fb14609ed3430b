/*
 * Dismiss handler that relays a dialog's dismissal to the form callback's argument-free
 * onDismissed; the dialog itself is not passed on, and a null callback is ignored.
 */
package com.pelvato.CustomUtil.views;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener
{
	final DialogHelper owner;
	final DialogFormCallback listener;
	DialogDismissListener(DialogHelper dh, DialogFormCallback dfc)
	{
		owner = dh;
		listener = dfc;
	}

	public final void onDismiss(DialogInterface dialog)
	{
		if(listener != null)
		{
			listener.onDismissed();
		}
	}
}
