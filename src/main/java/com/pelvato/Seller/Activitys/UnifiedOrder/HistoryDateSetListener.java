/*
 * Date picker callback for the sale-history filter. The picked day is shown as formatted text and
 * stored in ActivitySaleHistory as the bound that matches the view's id.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.CommonUtils;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Writes the picked day into the tapped view: the start date from 00:00:00, the end date until
 * 23:59:59.
 */
final class HistoryDateSetListener implements DatePickerDialog.OnDateSetListener {
	final ActivitySaleHistory history;
	final TextView dateView;

	HistoryDateSetListener(ActivitySaleHistory history, TextView dateView) {
		this.history = history;
		this.dateView = dateView;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// Calendar and DatePicker both count months from 0, so the month passes through unchanged.
		// The current time of day is kept until setTimeOfDay replaces it below.
		calendar.set(year, month, dayOfMonth);
		Date day = calendar.getTime();
		// The label is set for any view, but a time is stored only for the two known ids.
		dateView.setText(StringUtil.formatDate(day));
		if (dateView.getId() == R.id.tv_start_date) {
			history.startTime = CommonUtils.setTimeOfDay(day, 0, 0, 0);
		} else if (dateView.getId() == R.id.tv_end_date) {
			history.endTime = CommonUtils.setTimeOfDay(day, 23, 59, 59);
		}
	}
}
