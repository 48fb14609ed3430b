/*
 * Callback run after a goods row has been removed from ReceiptsGoodsAdapter.
 */
package com.pelvato.Seller.Adapters;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

public interface OnGoodsRemoveListener {
	void onGoodsRemoved(ReceiptsOrderGoodsDTO goods);
}
