/*
 * Date picker callback for the today-cashier screen. It writes the picked date into the text view
 * it was created for. Then, by that view's id, it stores the parsed value as the screen's start
 * time or end time.
 */
package com.pelvato.Seller.Activitys;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.CommonUtils;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

final class TodayCashierDateSetListener implements
		DatePickerDialog.OnDateSetListener {
	final ActivityTodayCashier cashier;
	final TextView dateView;

	TodayCashierDateSetListener(ActivityTodayCashier cashier, TextView dateView) {
		this.cashier = cashier;
		this.dateView = dateView;
	}

	@Override
	public final void onDateSet(DatePicker picker, int year, int month, int day) {
		// DatePicker months are zero-based, hence the +1, and no field is zero-padded: month index
		// 2 and day 5 make the text end in "-3-5".
		String dateText = year + "-" + (month + 1) + "-" + day;
		this.dateView.setText(dateText);
		// A view with any other id gets the text but changes neither stored time.
		switch(this.dateView.getId()) {
		case R.id.et_start_date:
			// The start time keeps whatever time of day parseDate returns.
			this.cashier.selectedStartTime = StringUtil.parseDate(dateText);
			break;
		case R.id.et_end_date:
			// The end date counts to the end of its day, as the screen's first range does.
			this.cashier.selectedEndTime = CommonUtils.setTimeOfDay(StringUtil.parseDate(dateText), 23, 59, 59);
		}

	}
}
