/*
 * Dialog callback whose OK dismisses the dialog and then finishes ActivityRecycleSnapshot; cancel
 * and dismissal do nothing.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class SnapshotFinishDialogListener implements DialogEventCallback {
	final ActivityRecycleSnapshot snapshot;

	SnapshotFinishDialogListener(
			ActivityRecycleSnapshot activityRecycleSnapshot) {
		snapshot = activityRecycleSnapshot;
	}

	@Override
	public final void onCancel(Dialog dialog) {
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {

	}

	@Override
	public final void onOk(Dialog dialog) {
		// The dialog is dismissed before finish so its window closes while the activity is still
		// alive.
		dialog.dismiss();
		snapshot.finish();
	}
}
