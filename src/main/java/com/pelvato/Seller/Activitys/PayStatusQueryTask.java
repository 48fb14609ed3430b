/*
 * Encodes on a background thread. Then, on the UI thread, it hides the progress bar, keeps the
 * bitmap in pay.qrBitmap and shows it.
 */
package com.pelvato.Seller.Activitys;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

/**
 * Draws the code the customer scans in the app to pay the receipt with the given id, at two
 * thirds of the screen's width.
 */
final class PayStatusQueryTask extends AsyncTask {
	final ActivityProcessPay pay;
	final String content;
	final int[] size;

	PayStatusQueryTask(ActivityProcessPay pay, String payId, int[] size) {
		this.pay = pay;
		this.content = "pay:" + payId;
		this.size = size;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// size[0] is the width, and integer division happens first. For example, 1080 gives 360 *
		// 2 = 720, and 1000 gives 333 * 2 = 666.
		return pay.qrEncoder.encode(pay, content, size[0] / 3 * 2);
	}

	@Override
	protected void onPostExecute(Object result) {
		pay.progressBar.setVisibility(View.GONE);
		pay.qrBitmap = (Bitmap) result;
		pay.qrImage.setImageBitmap(pay.qrBitmap);
	}
}
