/*
 * Callback used by the single-field click handlers: plain confirm, or confirm with the EditText.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.widget.EditText;

public interface DialogTextInputCallback
{
	void onConfirm(Dialog dialog);

	void onConfirmWithInput(Dialog dialog, EditText inputText);
}
