/*
 * Date-picker callback that shows the picked date in the bound TextView and also parses it into
 * ActivityRecycleRecord. The view's id decides whether startDate or endDate is set, so one class
 * serves both fields.
 */
package com.pelvato.Seller.Activitys;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

final class RecordStartDateSetListener implements DatePickerDialog.OnDateSetListener {
	final TextView view;
	final ActivityRecycleRecord activity;

	RecordStartDateSetListener(ActivityRecycleRecord activityRecycleRecord,
			TextView textView) {
		activity = activityRecycleRecord;
		view = textView;
	}

	@Override
	public final void onDateSet(DatePicker datePicker, int year, int month,
			int day) {
		// DatePicker months are zero-based, so month 0 with day 5 becomes "year-1-5", with no zero
		// padding, before StringUtil.parseDate reads it.
		String selectedDate = year + "-" + (month + 1) + "-" + day;
		view.setText(selectedDate);
		switch (view.getId()) {
		case R.id.start_date_view:
			activity.startDate = StringUtil.parseDate(selectedDate);
			break;
		case R.id.end_date_view:
			activity.endDate = StringUtil.parseDate(selectedDate);
			break;
		}
	}
}
