/*
 * Handles the verification-code input dialog: each way of closing it resets the activity's
 * verification countdown, and a non-empty entry goes with the current payment info to
 * verifyPayment.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogInputCallback;

final class PayListInputDialogListener implements DialogInputCallback {

  final ActivityPayList activity;

  PayListInputDialogListener(ActivityPayList activity_) {
    activity = activity_;
  }

  @Override
  public final void onDismissed() {
    activity.verifyCodeCounter.reset();
  }

  @Override
  public final void onConfirm(Dialog dialog) {
    dialog.dismiss();
    activity.verifyCodeCounter.reset();
  }

  @Override
  public final void onConfirmWithInput(Dialog dialog, EditText editText) {
    // Null or empty input keeps the dialog open and leaves the countdown untouched, showing only a
    // toast.
    if (editText.getText() != null) {
      String str = editText.getText()
          .toString();
      if (!StringUtil.isEmpty(str)) {
        dialog.dismiss();
        activity.verifyCodeCounter.reset();
        activity.verifyPayment(activity.payInfo, str);
      } else {
        Toast.makeText(activity, "输入不能为空!", Toast.LENGTH_SHORT)
            .show();
      }
    } else {
      Toast.makeText(activity, "输入不能为空!", Toast.LENGTH_SHORT)
          .show();
    }
  }
}
