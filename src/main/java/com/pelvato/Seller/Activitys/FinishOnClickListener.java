package com.pelvato.Seller.Activitys;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
	final DashBoard dashBoard;

	FinishOnClickListener(DashBoard paramDashBoard) {
		dashBoard = paramDashBoard;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		// Any button of this dialog closes the dashboard activity.
		dashBoard.finish();
	}
}
