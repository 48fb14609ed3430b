/*
 * Submit button handler that passes the button and the current payment's final amount to
 * submitPayment; payInfo must already be set.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;

final class PayListSubmitClickListener implements View.OnClickListener {

  final ActivityPayList activity;

  PayListSubmitClickListener(ActivityPayList activity_) {
    activity = activity_;
  }

  @Override
  public final void onClick(View view) {
    activity.submitPayment(activity.submitButton, activity.payInfo.amount);
  }
}
