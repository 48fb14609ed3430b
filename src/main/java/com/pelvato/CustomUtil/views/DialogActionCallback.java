/*
 * Callback pair a dialog invokes, passing itself, on confirm or cancel.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;

public interface DialogActionCallback
{
	void onConfirm(Dialog dialog);

	void onCancel(Dialog dialog);
}
