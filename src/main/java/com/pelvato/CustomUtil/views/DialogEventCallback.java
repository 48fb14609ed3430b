/*
 * Callback set for a dialog's dismissal, OK and cancel events; dismissal receives the
 * DialogInterface.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.content.DialogInterface;

public interface DialogEventCallback
{
	void onDismissed(DialogInterface dialog);

	void onOk(Dialog dialog);

	void onCancel(Dialog dialog);
}
