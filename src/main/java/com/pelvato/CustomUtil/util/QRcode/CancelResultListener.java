/*
 * Click handler that ends the capture activity with result code 0, which Android treats as
 * RESULT_CANCELED, and no data intent.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.view.View;

final class CancelResultListener implements View.OnClickListener {
	final CaptureActivity activity;

	CancelResultListener(CaptureActivity activityP) {
		this.activity = activityP;
	}

	@Override
	public final void onClick(View v) {
		this.activity.setResult(0);
		this.activity.finish();
	}
}
