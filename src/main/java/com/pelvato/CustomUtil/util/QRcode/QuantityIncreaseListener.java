/*
 * Handles the add button of one batch row: raises the goods' quantity by one, shows it as "x N" in
 * the row's count view, and stores the new count in the adapter under the goods id.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.view.View;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

final class QuantityIncreaseListener implements View.OnClickListener {
	final GoodsBatchAdapter adapter;
	final ReceiptsOrderGoodsDTO goods;
	final TextView countView;

	QuantityIncreaseListener(GoodsBatchAdapter adapter,
			ReceiptsOrderGoodsDTO goods, TextView countView) {
		this.adapter = adapter;
		this.goods = goods;
		this.countView = countView;
	}

	@Override
	public void onClick(View v) {
		goods.setQuantity(goods.getQuantity() + 1);
		countView.setText("x " + goods.getQuantity());
		GoodsBatchAdapter.putQuantity(adapter, goods.getId(), goods.getQuantity());
	}
}
