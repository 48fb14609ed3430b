/*
 * Holds the avatar, check icon and frame views of one GoodsSelectAdapter row, kept in the row's
 * tag for reuse.
 */
package com.pelvato.Seller.Adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder3
{
    
    final GoodsSelectAdapter adapter;
    
    GoodsViewHolder3(GoodsSelectAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    ImageView checkIcon;
    
    ImageView thumbView;
    
    TextView selectedFrame;
    
}
