/*
 * Confirm callback that closes the dialog and calls verifyPayment with the current payment info
 * and no code; mode 3 and every other mode take the same call.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogSingleCallback;

final class PayListPaymentDialogListener implements DialogSingleCallback {

  final ActivityPayList activity;
  final long mode;

  PayListPaymentDialogListener(ActivityPayList activity_, long mode_) {
    activity = activity_;
    mode = mode_;
  }

  @Override
  public final void onAction(Dialog dialog) {
    dialog.dismiss();
    if (mode == 3L) {
      activity.verifyPayment(activity.payInfo, null);
    } else {
      activity.verifyPayment(activity.payInfo, null);
    }
  }
}
