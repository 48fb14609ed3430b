/*
 * Writes the date picked in a dialog into the tapped text view and, depending on that view's id,
 * into the bill list's start or end date.
 */
package com.pelvato.Seller.Activitys;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

final class MallBillDateSetListener implements DatePickerDialog.OnDateSetListener {

  final ActivityMallBillList activity;
  final TextView dateView;

  MallBillDateSetListener(ActivityMallBillList activity_, TextView dateView_) {
    activity = activity_;
    dateView = dateView_;
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int month, int day) {
    // DatePicker months start at 0, so a March pick arrives as month 2 and shows as 3; the parts
    // are not zero-padded.
    String display = year + "-" + (month + 1) + "-" + day;
    dateView.setText(display);
    switch (dateView.getId()) {
      case R.id.query_start_date_text:
        activity.startDate = StringUtil.parseDate(display);
        break;
      case R.id.query_end_date_text:
        activity.endDate = StringUtil.parseDate(display);
        break;
    }
  }
}
