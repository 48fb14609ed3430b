/*
 * Confirm callback that closes the dialog and charges the card with the amount and discount held
 * in the PayAmountInfo it was built with.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogSingleCallback;

final class PayListCardDialogListener implements DialogSingleCallback {

  final ActivityPayList activity;
  final PayAmountInfo info;

  PayListCardDialogListener(ActivityPayList activity_, PayAmountInfo info_) {
    activity = activity_;
    info = info_;
  }

  @Override
  public final void onAction(Dialog dialog) {
    dialog.dismiss();
    activity.chargeCard(info.amount, info.discount);
  }
}
