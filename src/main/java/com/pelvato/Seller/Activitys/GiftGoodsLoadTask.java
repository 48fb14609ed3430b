/*
 * Converts the raw list with FragmentSelectGiftGoods.convertToOrderGoods in doInBackground, then
 * on the UI thread fills giftAdapter and sets it on goodsListView again so the list shows the new
 * items.
 */
package com.pelvato.Seller.Activitys;

import android.os.AsyncTask;

import java.util.ArrayList;

final class GiftGoodsLoadTask extends AsyncTask<Void, Void, ArrayList> {
	final GiftGoodsHandler handler;
	final ArrayList goodsList;

	GiftGoodsLoadTask(GiftGoodsHandler giftGoodsHandler,
			ArrayList arrayList) {
		handler = giftGoodsHandler;
		goodsList = arrayList;
	}

	@Override
	protected final ArrayList doInBackground(Void[] params) {
		return FragmentSelectGiftGoods.convertToOrderGoods(goodsList);
	}

	@Override
	protected final void onPostExecute(ArrayList result) {
		handler.fragment.giftAdapter.setItems(result);
		handler.fragment.goodsListView.setAdapter(handler.fragment.giftAdapter);
	}
}
