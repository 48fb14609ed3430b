/*
 * Dialog callback for the VIP detail screen. Its only action is closing the dialog on OK; cancel
 * and dismissal do nothing.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class VipDetailDialogListener implements DialogEventCallback {
	final ActivityVipDetailedInFo activity;

	VipDetailDialogListener(ActivityVipDetailedInFo activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(Dialog dialog) {
	}

	@Override
	public final void onOk(Dialog dialog) {
		// Only the dialog closes; the activity stays open.
		dialog.dismiss();
	}

	@Override
	public final void onDismissed(DialogInterface dialogInterface) {
	}

}
