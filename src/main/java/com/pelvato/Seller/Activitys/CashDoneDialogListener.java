/*
 * Dialog callback for ActivityCashDone whose OK handler only closes the dialog; the cancel and
 * dismissed events are ignored here.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class CashDoneDialogListener
  implements DialogEventCallback
{
  final ActivityCashDone owner;

  CashDoneDialogListener(ActivityCashDone activityCashDone)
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
  }

  @Override
  public final void onCancel(Dialog dialog)
  {
  }
}
