/*
 * Holds the seven text views of one order row, looked up once in OrderAdapter.getView and reused
 * when the row is recycled.
 */
package com.pelvato.Seller.Adapters;

import android.widget.TextView;

final class OrderViewHolder {
    final OrderAdapter owner;

    public TextView orderNoView;
    public TextView statusView;
    public TextView goodsNameView;
    public TextView typeView;
    public TextView addressView;
    public TextView phoneView;
    public TextView timeView;

    OrderViewHolder(OrderAdapter owner) {
        this.owner = owner;
    }
}
