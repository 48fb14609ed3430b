/*
 * Callback for a dialog with three text fields: plain confirm, confirm with the fields, or
 * dismissal.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.widget.EditText;

public interface DialogFormCallback
{
	void onConfirm(Dialog dialog);

	void onConfirmWithInputs(Dialog dialog, EditText firstInput, EditText secondInput, EditText thirdInput);

	void onDismissed();
}
