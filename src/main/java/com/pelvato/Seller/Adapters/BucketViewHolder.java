/*
 * Caches the four child views of one bucket row so BucketAdapter.getView skips repeated
 * findViewById lookups.
 */
package com.pelvato.Seller.Adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class BucketViewHolder {
    final BucketAdapter adapter;
    ImageView thumbView;
    ImageView checkMark;
    TextView nameView;
    TextView countView;

    BucketViewHolder(BucketAdapter adapter) {
        this.adapter = adapter;
    }
}
