/*
 * Encodes the pay URL into a bitmap off the UI thread through pay.qrEncoder. Back on the UI thread
 * it hides the progress bar, keeps the bitmap in qrBitmap and shows it in qrImage.
 */
package com.pelvato.Seller.Activitys;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

/**
 * Draws the WeChat pay link as a code, at two thirds of the screen's width.
 */
final class WechatPayTask extends AsyncTask {
	final ActivityProcessPay pay;
	final String content;
	final int[] size;

	WechatPayTask(ActivityProcessPay pay, String url, int[] size) {
		this.pay = pay;
		this.content = url;
		this.size = size;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// size[0] is the width, and the integer division comes first: 1080 gives 1080/3*2 = 720,
		// and 1000 gives 333*2 = 666.
		return pay.qrEncoder.encode(pay, content, size[0] / 3 * 2);
	}

	@Override
	protected void onPostExecute(Object result) {
		pay.progressBar.setVisibility(View.GONE);
		pay.qrBitmap = (Bitmap) result;
		pay.qrImage.setImageBitmap(pay.qrBitmap);
	}
}
