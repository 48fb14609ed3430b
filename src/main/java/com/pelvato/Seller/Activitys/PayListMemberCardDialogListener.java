/*
 * Confirms a member-card payment, with mode 0 as the SMS path and mode 1 as the QR-code path. Both
 * store the amount, info and label on the activity. If a prepaid balance is due they request
 * verification; otherwise they set mode 3 and either finish at once (SMS) or open the scanner. Any
 * other mode only closes the dialog.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;

import com.pelvato.CustomUtil.util.QRcode.CaptureActivity;
import com.pelvato.CustomUtil.views.DialogSingleCallback;
import com.pelvato.Seller.R;

final class PayListMemberCardDialogListener implements DialogSingleCallback {

  final ActivityPayList activity;
  final long mode;
  final PayAmountInfo info;

  PayListMemberCardDialogListener(ActivityPayList activity_, long mode_, PayAmountInfo info_) {
    activity = activity_;
    mode = mode_;
    info = info_;
  }

  @Override
  public final void onAction(Dialog dialog) {
    dialog.dismiss();
    if (mode == 0L) {
      activity.selectedAmount = info.amount;
      activity.payInfo = info;
      activity.payMethodLabel = "会员卡支付(短信)";
      if (activity.payInfo.balance > 0D) {
        // requestVerification gets this path's mode, 0 or 1.
        activity.requestVerification(mode);
      } else {
        activity.selectedMode = 3L;
        activity.finishPayment();
      }
    } else if (mode == 1L) {
      activity.selectedAmount = info.amount;
      activity.payInfo = info;
      activity.payMethodLabel = "会员卡支付(二维码)";
      if (activity.payInfo.balance > 0D) {
        activity.requestVerification(mode);
      } else {
        activity.selectedMode = 3L;
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.setAction("doNothing");
        intent.putExtra("title", activity.getString(R.string.customer_scan_title));
        // Request code 24 is how the activity tells this scan result apart.
        activity.startActivityForResult(intent, 24);
      }
    }
  }
}
