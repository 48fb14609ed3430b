/*
 * Dialog callback for ActivityRecycleSnapshot whose OK only dismisses the dialog; cancel and
 * dismissal do nothing.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class SnapshotDismissDialogListener1 implements DialogEventCallback {
	final ActivityRecycleSnapshot snapshot;

	SnapshotDismissDialogListener1(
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
		// Only the dialog closes; the activity stays open, unlike SnapshotFinishDialogListener,
		// which also finishes it.
		dialog.dismiss();
	}
}
