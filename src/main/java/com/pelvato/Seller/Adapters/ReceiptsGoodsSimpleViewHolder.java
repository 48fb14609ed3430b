/*
 * Caches the views of one list_item_receiptsorder_goods row so ReceiptsGoodsSimpleAdapter can
 * reuse them through the row tag.
 */
package com.pelvato.Seller.Adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class ReceiptsGoodsSimpleViewHolder {
	public TextView nameView;
	public TextView priceView;
	public TextView quantityView;
	public ImageView imageView;
	public TextView labelView;
	public TextView totalView;
}
