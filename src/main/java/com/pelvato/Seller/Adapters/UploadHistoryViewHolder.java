/*
 * Holds the time and count TextViews of one upload history row, kept in the row's tag for reuse.
 */
package com.pelvato.Seller.Adapters;

import android.widget.TextView;

final class UploadHistoryViewHolder
{
    
    final UploadHistoryAdapter adapter;
    
    UploadHistoryViewHolder(UploadHistoryAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public TextView timeView;
    
    public TextView countView;
    
}
