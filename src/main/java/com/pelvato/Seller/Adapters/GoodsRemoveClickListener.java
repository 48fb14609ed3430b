/*
 * Delete-button handler bound to one goods row: it removes that DTO from the adapter's list,
 * refreshes the list, and then calls the adapter's listener if one is set, so the listener already
 * sees the shortened list.
 */
package com.pelvato.Seller.Adapters;

import android.view.View;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

final class GoodsRemoveClickListener implements View.OnClickListener{

	final ReceiptsGoodsAdapter adapter;
	final ReceiptsOrderGoodsDTO goods;
	
	GoodsRemoveClickListener(ReceiptsGoodsAdapter adapter, ReceiptsOrderGoodsDTO goods) {
		this.adapter = adapter;
		this.goods = goods;
	}
	@Override
	public void onClick(View v) {
		this.adapter.items.remove(this.goods);
		this.adapter.notifyDataSetChanged();
		if (this.adapter.listener != null) {
			this.adapter.listener.onGoodsRemoved(this.goods);
		}	
	}

}
