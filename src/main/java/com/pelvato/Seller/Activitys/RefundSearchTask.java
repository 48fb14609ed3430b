/*
 * AsyncTask that runs ActivityRefund.queryOrders in doInBackground and passes the resulting list
 * to refundAdapter.updateCustomers in onPostExecute.
 */
package com.pelvato.Seller.Activitys;

import android.os.AsyncTask;

import java.util.ArrayList;

final class RefundSearchTask extends AsyncTask {
	final RefundSearchTextWatcher listener;
	final String keyword;

	RefundSearchTask(RefundSearchTextWatcher refundSearchTextWatcher,
			String keyword) {
		listener = refundSearchTextWatcher;
		this.keyword = keyword;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// selectedDate is read when the task runs, while the keyword was fixed when the task was
		// created.
		return listener.refund.queryOrders(
				listener.refund.selectedDate, keyword);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ArrayList orders = (ArrayList) result;
		listener.refund.refundAdapter.updateCustomers(orders);
	}
}
