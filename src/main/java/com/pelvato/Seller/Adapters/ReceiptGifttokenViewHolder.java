/*
 * Caches the name, value and number text views of one receipt gift token row.
 */
package com.pelvato.Seller.Adapters;

import android.widget.TextView;

final class ReceiptGifttokenViewHolder {
    
    public TextView nameView;
    public TextView valueView;
    public TextView numberView;
    
}
