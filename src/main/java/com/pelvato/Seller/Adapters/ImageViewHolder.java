/*
 * Holds the single ImageView of an ImagePathAdapter cell so recycled cells skip findViewById.
 */
package com.pelvato.Seller.Adapters;

import android.widget.ImageView;

public final class ImageViewHolder
{
    
    final ImagePathAdapter adapter;
    
    public ImageViewHolder(ImagePathAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public ImageView imageView;
    
}
