/*
 * Caches the views of one list_item_receiptsorder_goods row, including its delete button, for
 * ReceiptsGoodsAdapter.
 */
package com.pelvato.Seller.Adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class ReceiptsGoodsViewHolder {
	public TextView nameView;
	public TextView priceView;
	public TextView quantityView;
	public ImageView deleteButton;
	public TextView barcodeView;
	public TextView subtotalView;
}
