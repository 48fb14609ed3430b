/*
 * Result dialog callback for the cash-return form: confirming closes the dialog and opens
 * ActivityCashRecord, while cancelling closes it and resets the form.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;

import com.pelvato.CustomUtil.views.DialogActionCallback;

final class CashFormResultListener
  implements DialogActionCallback
{
  final CashReturnHandler host;

  CashFormResultListener(CashReturnHandler returnHandler)
  {
    host = returnHandler;
  }

  @Override
  public final void onConfirm(Dialog dialog)
  {
    dialog.dismiss();
    this.host.host.context.startActivity(new Intent(this.host.host.context, ActivityCashRecord.class));
  }

  @Override
  public final void onCancel(Dialog dialog)
  {
    dialog.dismiss();
    // Cancel sets the fields back to fixed values (quantity 1, range 1.00 to 100.00, return amount
    // 10) and clears both dates and their hint texts, so the next entry starts from these values.
    this.host.host.quantityEdit.setText("1");
    this.host.host.minAmountEdit.setText("1.00");
    this.host.host.maxAmountEdit.setText("100.00");
    this.host.host.returnAmountEdit.setText("10");
    this.host.host.endDate = null;
    this.host.host.startDate = null;
    this.host.host.startDateView.setText("选择开始日期");
    this.host.host.endDateView.setText("选择结束日期");
  }
}
