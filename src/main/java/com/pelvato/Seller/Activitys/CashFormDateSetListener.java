/*
 * Date picker callback that writes the chosen date into the tapped date view, then parses it and
 * stores it as the form's start or end date, chosen by the view's id.
 */
package com.pelvato.Seller.Activitys;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

final class CashFormDateSetListener implements DatePickerDialog.OnDateSetListener
{
  final CashReturnController owner;
  final TextView dateView;

  CashFormDateSetListener(CashReturnController controller, TextView textView)
  {
    owner = controller;
    dateView = textView;
  }

  @Override
  public final void onDateSet(DatePicker picker, int year, int month, int day)
  {
    // DatePicker months start at 0, hence month + 1: month index 2 with day 5 gives "year-3-5",
    // with no zero padding.
    String str = year + "-" + (month + 1) + "-" + day;
    this.dateView.setText(str);
    switch (this.dateView.getId())
    {
    case R.id.tv_middle_word:
    default:
      return;
    case R.id.fragment_cash_form_startdate:
      this.owner.startDate = StringUtil.parseDate(str);
      return;
    // The end-date case has no body and falls out of the switch to the assignment after it.
    case R.id.fragment_cash_form_enddate:
    }
    this.owner.endDate = StringUtil.parseDate(str);
  }
}
