/*
 * Caches a log row's content and time text views for ReceiptsOrderLogAdapter.
 */
package com.pelvato.Seller.Adapters;

import android.widget.TextView;

final class ReceiptsOrderLogViewHolder {

    public TextView contentView;
    public TextView timeView;
}
