/*
 * Dialog callback for ActivityCashDone that closes the dialog on OK and again on the dismissed
 * event, and ignores cancel; it differs from CashDoneDialogListener only in its dismissed handler.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class CashDoneDismissListener
  implements DialogEventCallback
{
  final ActivityCashDone owner;

  CashDoneDismissListener(ActivityCashDone activityCashDone)
  {
    this.owner = activityCashDone;
  }

  @Override
  public final void onOk(Dialog dialog)
  {
      dialog.dismiss();
  }

  @Override
  public final void onDismissed(DialogInterface dialogInterface)
  {
	  dialogInterface.dismiss();
  }

  @Override
  public final void onCancel(Dialog dialog)
  {
  }
}
