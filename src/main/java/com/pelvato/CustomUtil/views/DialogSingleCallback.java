/*
 * Single-method callback that receives the dialog for its one action.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;

public interface DialogSingleCallback
{
	void onAction(Dialog dialog);
}
