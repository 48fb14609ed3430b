/*
 * Dialog callback for the cash-return form where both confirm and cancel only close the dialog,
 * with no other effect.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogActionCallback;

final class CashFormCancelListener implements DialogActionCallback
{
  final CashReturnHandler host;

  CashFormCancelListener(CashReturnHandler handler)
  {
    host = handler;
  }

  @Override
  public final void onConfirm(Dialog dialog)
  {
    dialog.dismiss();
  }

  @Override
  public final void onCancel(Dialog dialog)
  {
    dialog.dismiss();
  }
}
