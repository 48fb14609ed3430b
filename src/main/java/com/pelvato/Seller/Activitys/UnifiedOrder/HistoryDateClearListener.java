/*
 * Resets one side of the sale-history date filter, chosen by the id of the view it was built with,
 * and restores that view's placeholder label.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.content.DialogInterface;
import android.widget.TextView;

import com.pelvato.Seller.R;

/**
 * Clears the start or end date of the tapped view: that side of the range is then open.
 */
final class HistoryDateClearListener implements DialogInterface.OnClickListener {
	final ActivitySaleHistory history;
	final TextView dateView;

	HistoryDateClearListener(ActivitySaleHistory history, TextView dateView) {
		this.history = history;
		this.dateView = dateView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A view with neither id is left unchanged and no bound is cleared.
		if (dateView.getId() == R.id.tv_start_date) {
			history.startTime = null;
			dateView.setText("开始日期");
		} else if (dateView.getId() == R.id.tv_end_date) {
			history.endTime = null;
			dateView.setText("结束日期");
		}
	}
}
