/*
 * Holds the thumbnail, title, subtitle, count and icon views of one picture row for reuse, tied to
 * its owning activity.
 */
package com.pelvato.Seller.Activitys;

import android.widget.ImageView;
import android.widget.TextView;

final class RecyclePictureViewHolder {

  final ActivityRecyclePicture activity;
  ImageView thumbView;
  TextView titleView;
  TextView subtitleView;
  TextView countView;
  ImageView iconView;

  RecyclePictureViewHolder(ActivityRecyclePicture activity_) {
    activity = activity_;
  }
}
