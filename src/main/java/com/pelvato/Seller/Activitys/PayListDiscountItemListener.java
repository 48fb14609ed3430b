/*
 * Closes the method dialog, recomputes the payment from the amount typed in the input field, and
 * applies it with the picked item's id as mode and 0 as the last argument.
 */
package com.pelvato.Seller.Activitys;

import android.widget.AdapterView;

import com.pelvato.CustomUtil.views.ItemSelectedListener;

final class PayListDiscountItemListener implements ItemSelectedListener {

  final ActivityPayList activity;

  PayListDiscountItemListener(ActivityPayList activity_) {
    activity = activity_;
  }

  @Override
  public final void onItemSelected(AdapterView parent, int position, long id) {
    activity.methodDialog.dismiss();
    double total = Double.valueOf(activity.amountInput.getText()
        .toString());
    PayAmountInfo payment = ActivityPayList.computeAmount(activity.discountTable, activity.memberConfig, total);
    activity.applyPayment(payment, id, 0);
  }
}
