/*
 * Minus button of a batch row: it lowers the row's quantity by one, updates its label and records
 * the new count in the adapter.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.view.View;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

final class GoodsQuantityListener implements View.OnClickListener {
	final GoodsBatchAdapter adapter;
	final ReceiptsOrderGoodsDTO goods;
	final TextView quantityView;

	GoodsQuantityListener(GoodsBatchAdapter adapterP,
			ReceiptsOrderGoodsDTO goodsP, TextView quantityViewP) {
		this.adapter = adapterP;
		this.goods = goodsP;
		this.quantityView = quantityViewP;
	}

	@Override
	public final void onClick(View v) {
		// The quantity never drops below 1. At 2 it becomes 1 and shows "x 1"; at 1 a click does
		// nothing, so this button never removes the item.
		if (goods.getQuantity() >= 2) {
			goods.setQuantity(goods.getQuantity() - 1);
			quantityView.setText("x " + goods.getQuantity());
			GoodsBatchAdapter.putQuantity(this.adapter, goods.getId(), goods.getQuantity());
		}
	}
}
