/*
 * Dialog click handler that clears one date filter of ActivityRecycleRecord, picked by the bound
 * TextView's id. It nulls startDate or endDate and restores that view's label; a view with any
 * other id is left unchanged.
 */
package com.pelvato.Seller.Activitys;

import android.content.DialogInterface;
import android.widget.TextView;

import com.pelvato.Seller.R;

final class RecordDateClearListener implements DialogInterface.OnClickListener {
	final TextView view;
	final ActivityRecycleRecord activity;

	RecordDateClearListener(ActivityRecycleRecord activityRecycleRecord,
			TextView textView) {
		activity = activityRecycleRecord;
		view = textView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (view.getId()) {
		case R.id.start_date_view:
			activity.startDate = null;
			view.setText("开始日期");
			break;
		case R.id.end_date_view:
			activity.endDate = null;
			view.setText("结束日期");
			break;
		}
	}
}
