/*
 * Caches the thumbnail and delete icon views of one grid cell; it is stored as the cell's tag, so
 * recycled cells skip view lookups.
 */
package com.pelvato.Seller.Activitys;

import android.widget.ImageView;

public final class ImageViewHolder {
    public ImageView deleteButton;
    public ImageView thumb;
    final BusinessImageAdapter adapter;

    public ImageViewHolder(BusinessImageAdapter businessImageAdapter) {
        this.adapter = businessImageAdapter;
    }
}
