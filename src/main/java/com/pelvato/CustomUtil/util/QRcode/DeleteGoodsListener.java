/*
 * Delete button of a batch row: it drops the goods id from the adapter's scanned-id and quantity
 * records, removes the item from goodsList and refreshes the list.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.view.View;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

final class DeleteGoodsListener implements View.OnClickListener {
	final GoodsBatchAdapter adapter;
	final ReceiptsOrderGoodsDTO goods;

	DeleteGoodsListener(GoodsBatchAdapter adapterP,
			ReceiptsOrderGoodsDTO goodsP) {
		this.adapter = adapterP;
		this.goods = goodsP;
	}

	@Override
	public final void onClick(View v) {
		GoodsBatchAdapter.removeScannedId(this.adapter, goods.getId());
		GoodsBatchAdapter.removeQuantity(this.adapter, goods.getId());
		// remove(Object) drops the first element equal to this goods. notifyDataSetChanged then
		// makes the list redraw from the updated data.
		this.adapter.goodsList.remove(this.goods);
		this.adapter.notifyDataSetChanged();
	}
}
