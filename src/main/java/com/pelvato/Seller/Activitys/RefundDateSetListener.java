/*
 * Date-picker callback for ActivityRefund. It shows the picked date, stores it parsed as
 * selectedDate, and refills refundAdapter from queryOrders with that date and the current search
 * text.
 */
package com.pelvato.Seller.Activitys;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.StringUtil;

final class RefundDateSetListener implements DatePickerDialog.OnDateSetListener {
	final TextView view;
	final ActivityRefund refund;

	RefundDateSetListener(ActivityRefund activityRefund, TextView textView) {
		this.refund = activityRefund;
		view = textView;
	}

	@Override
	public final void onDateSet(DatePicker datePicker, int year, int month,
			int day) {
		String keyword = refund.searchInput.getText().toString();
		// DatePicker months are zero-based, so month 0 is written as 1.
		String selectedDate = year + "-" + (month + 1) + "-" + day;
		view.setText(selectedDate);
		refund.selectedDate = StringUtil.parseDate(selectedDate);
		// This query runs on the calling thread, whereas search-box edits go through
		// RefundSearchTask.
		refund.refundAdapter.updateCustomers(refund.queryOrders(refund.selectedDate,
				keyword));
	}
}
