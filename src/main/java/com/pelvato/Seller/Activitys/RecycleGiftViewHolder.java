/*
 * Holds one gift row's name, date, price and count text views for reuse.
 */
package com.pelvato.Seller.Activitys;

import android.widget.TextView;

final class RecycleGiftViewHolder {

  final ActivityRecyclePicture activity;
  TextView nameView;
  TextView dateView;
  TextView priceView;
  TextView countView;

  RecycleGiftViewHolder(ActivityRecyclePicture activity_) {
    activity = activity_;
  }
}
