/*
 * Dialog callback for the recycle error message. Only the OK button acts: it closes the dialog and
 * finishes the verify-gift screen.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class RecycleErrorDialogListener implements DialogEventCallback {
	final RecycleGiftTokenInvoker invoker;

	RecycleErrorDialogListener(RecycleGiftTokenInvoker invoker) {
		this.invoker = invoker;
	}

	@Override
	public final void onCancel(Dialog dialog) {
	}

	@Override
	public final void onOk(Dialog dialog) {
		dialog.dismiss();
		// The activity is reached through the invoker that showed this dialog.
		this.invoker.activity.finish();
	}

	@Override
	public final void onDismissed(DialogInterface dialogInterface) {
	}
}
