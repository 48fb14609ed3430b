/*
 * Closes the dashboard activity whenever a button of the dialog is clicked, whichever button it
 * was.
 */
package com.pelvato.Seller.Activitys;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
	final DashBoard dashBoard;

	FinishOnClickListener(DashBoard activity) {
		dashBoard = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dashBoard.finish();
	}
}
