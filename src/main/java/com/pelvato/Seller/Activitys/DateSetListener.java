/*
 * Date-picker callback that writes the picked date into the bound TextView and stores its parsed
 * form as the gift activity's start or end date, chosen by that view's id.
 */
package com.pelvato.Seller.Activitys;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

final class DateSetListener
  implements DatePickerDialog.OnDateSetListener
{
  final ActivityGenerationGift activity;
  final TextView dateView;

  DateSetListener(ActivityGenerationGift activity, TextView dateView)
  {
    this.activity = activity;
    this.dateView = dateView;
  }

  @Override
  public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth)
  {
    // DatePicker months are zero-based, hence the +1; nothing is zero-padded, so month index 0
    // with day 7 gives "-1-7" after the year.
    String date = year + "-" + (month + 1) + "-" + dayOfMonth;
    this.dateView.setText(date);
    // The text is set before this check, so a view with another id shows the date but no field
    // changes.
    switch (this.dateView.getId())
    {
    case R.id.tv_start_date:
      this.activity.startDate = StringUtil.parseDate(date);
      break;
    case R.id.tv_end_date:
      this.activity.endDate = StringUtil.parseDate(date);
      break;
    default:
      break;
    }
  }
}
