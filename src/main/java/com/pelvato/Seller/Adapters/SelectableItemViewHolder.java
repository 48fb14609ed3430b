package com.pelvato.Seller.Adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the name, info, image and checkbox views of one row shown by GoodsListAdapter.
 */
final class SelectableItemViewHolder
{
    
    final GoodsListAdapter adapter;
    
    SelectableItemViewHolder(GoodsListAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public TextView nameText;
    
    public TextView infoText;
    
    public ImageView imageView;
    
    public CheckBox checkBox;
    
    /** The image load started last for this row; only touched on the main thread. */
    GoodsImageLoadTask imageTask;
    
}
