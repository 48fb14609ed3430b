/*
 * Dialog callback for the mall bill list whose only action is closing the dialog when OK is
 * pressed; the cancel and dismissal events are left empty.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class MallBillDialogListener
  implements DialogEventCallback
{
  final ActivityMallBillList activity;

  MallBillDialogListener(ActivityMallBillList activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCancel(Dialog dialog)
  {
  }

  @Override
  public final void onDismissed(DialogInterface dialogInterface)
  {
  }

  @Override
  public final void onOk(Dialog dialog)
  {
    dialog.dismiss();
  }
}
