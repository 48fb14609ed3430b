/*
 * Finishes the capture activity with result code -1 (RESULT_OK) and an intent carrying the scanned
 * goods ids and their quantities.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.content.Intent;
import android.view.View;

final class ReturnSelectionListener implements View.OnClickListener {
	final CaptureActivity activity;

	ReturnSelectionListener(CaptureActivity activityP) {
		this.activity = activityP;
	}

	@Override
	public final void onClick(View v) {
		Intent returnIntent = new Intent();
		// The extras are added only when at least one id was scanned. Otherwise the caller
		// receives -1 with an intent that has no "selected_goods" or "selected_count".
		if ((this.activity.batchAdapter.getScannedIds() != null)
				&& (this.activity.batchAdapter.getScannedIds().size() > 0)) {
			returnIntent.putExtra("selected_goods",
					this.activity.batchAdapter.getScannedIds());
			returnIntent.putExtra("selected_count",
					this.activity.batchAdapter.getQuantities());
		}
		this.activity.setResult(-1, returnIntent);
		this.activity.finish();
	}
}
