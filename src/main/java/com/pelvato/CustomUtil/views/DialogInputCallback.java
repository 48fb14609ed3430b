/*
 * Callback for a single-field input dialog: plain confirm, confirm with the EditText, or
 * argument-free dismissal.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.widget.EditText;

public interface DialogInputCallback
{
	void onConfirm(Dialog dialog);

	void onConfirmWithInput(Dialog dialog, EditText inputText);

	void onDismissed();
}
