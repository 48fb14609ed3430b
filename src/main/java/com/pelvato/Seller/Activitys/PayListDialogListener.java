/*
 * Pay list dialog callback: OK just dismisses the dialog, while the dismiss and cancel
 * notifications are left empty and change no state.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class PayListDialogListener implements DialogEventCallback {

  final ActivityPayList activity;

  PayListDialogListener(ActivityPayList activity_) {
    activity = activity_;
  }

  @Override
  public final void onOk(Dialog dialog) {
    dialog.dismiss();
  }

  @Override
  public final void onDismissed(DialogInterface dialog) {
  }

  @Override
  public final void onCancel(Dialog dialog) {
  }
}
