/*
 * Shows the goods list's loading dialog, reads every local goods row on a worker thread through
 * loadAllGoods, then puts the resulting cursor into the adapter and dismisses the dialog on the UI
 * thread.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.database.Cursor;
import android.os.AsyncTask;

/**
 * Reads all local goods off the main thread and hands the cursor to the goods list.
 */
final class LoadGoodsTask extends AsyncTask {
	final ActivityOrderGoodsList list;

	LoadGoodsTask(ActivityOrderGoodsList list) {
		this.list = list;
	}

	@Override
	protected void onPreExecute() {
		list.loadingDialog.show();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return list.loadAllGoods();
	}

	@Override
	protected void onPostExecute(Object result) {
		list.loadingDialog.dismiss();
		// The returned object is cast to Cursor, so loadAllGoods must return one.
		list.goodsAdapter.swapCursor((Cursor) result);
		list.goodsAdapter.notifyDataSetChanged();
	}
}
