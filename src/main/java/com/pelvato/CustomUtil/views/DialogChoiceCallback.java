/*
 * Two-way callback that receives the dialog on cancel or on confirm.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;

public interface DialogChoiceCallback
{
	void onCancel(Dialog dialog);

	void onConfirm(Dialog dialog);
}
