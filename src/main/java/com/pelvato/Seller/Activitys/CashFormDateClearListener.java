/*
 * Dialog button handler that clears one of the form's two date fields, chosen by the view's id,
 * resetting both the stored date and the view's hint text.
 */
package com.pelvato.Seller.Activitys;

import com.pelvato.Seller.R;

import android.content.DialogInterface;
import android.widget.TextView;

final class CashFormDateClearListener
  implements DialogInterface.OnClickListener
{
  final CashReturnController owner;
  final TextView dateView;

  CashFormDateClearListener(CashReturnController controller, TextView textView)
  {
    owner = controller;
    dateView = textView;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // The end-date case has no body, so it leaves the switch and reaches the reset below;
    // tv_middle_word and any other id return first.
    switch (this.dateView.getId())
    {
    case R.id.tv_middle_word:
    default:
      return;
    case R.id.fragment_cash_form_startdate:
      this.owner.startDate = null;
      this.dateView.setText("选择开始日期");
      return;
    case R.id.fragment_cash_form_enddate:
    }
    this.owner.endDate = null;
    this.dateView.setText("选择结束日期");
  }
}
