/*
 * Callback for a two-field dialog: plain confirm, or confirm handing over both EditText fields.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.widget.EditText;

public interface DialogTwoFieldCallback
{
	void onConfirm(Dialog dialog);

	void onConfirmWithInputs(Dialog dialog, EditText firstInput, EditText secondInput);
}
