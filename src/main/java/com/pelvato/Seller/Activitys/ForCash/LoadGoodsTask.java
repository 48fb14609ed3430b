/*
 * Runs in the background and adds the goods of unified order lines to the cashier's cart. It first
 * maps server goods ids to local ids from the local goods library. It then adds each matching
 * line's quantity to the cashier's selected goods and counts. On the main thread it closes the
 * loading dialog and hands the changed cart to the cashier.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.app.Dialog;
import android.database.Cursor;
import android.os.AsyncTask;

import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Puts the goods of the unified orders being settled into the cart: each order line's goods is
 * found in the local goods library by its server id and counted with the line's quantity.
 */
final class LoadGoodsTask extends AsyncTask<Void, Void, Void> {
	final ActivityCashier_v2 cashier;
	final Dialog dialog;
	final ArrayList list;
	final boolean isGoods;

	LoadGoodsTask(ActivityCashier_v2 cashier, Dialog dialog, ArrayList list, boolean isGoods) {
		this.cashier = cashier;
		this.dialog = dialog;
		this.list = list;
		this.isGoods = isGoods;
	}

	@Override
	protected Void doInBackground(Void... params) {
		HashMap<Long, Long> localIds = new HashMap<Long, Long>();
		// The cursor is closed in finally, so it is released even if reading a row fails.
		Cursor cursor = cashier.cartDataStore.queryOnlineGoods(true);
		if (cursor != null) {
			try {
				for (boolean more = cursor.moveToFirst(); more; more = cursor.moveToNext()) {
					localIds.put(cursor.getLong(cursor.getColumnIndex("online_goods_server_id")),
							cursor.getLong(cursor.getColumnIndex("_id")));
				}
			} finally {
				cursor.close();
			}
		}
		for (Object item : list) {
			UnifiedOrderDetailDTO line = (UnifiedOrderDetailDTO) item;
			// Order lines whose goods aren't in the local library are skipped.
			Long id = localIds.get(line.getGoodsId());
			if (id != null) {
				Integer count = (Integer) cashier.selectedGoodsCounts.get(id);
				// A missing quantity counts as 1, and counts add to what the cart already holds;
				// e.g. 2 in the cart plus a line of 3 gives 5.
				int quantity = line.getQuantity() == null ? 1 : line.getQuantity();
				cashier.selectedGoods.add(id);
				cashier.selectedGoodsCounts.put(id, (count == null ? 0 : count) + quantity);
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The loading dialog closes, then the cashier recomputes the cart from the updated
		// selection.
		dialog.dismiss();
		cashier.onCartGoodsChanged(cashier.selectedGoods, cashier.selectedGoodsCounts, dialog);
	}
}
