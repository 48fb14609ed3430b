/*
 * Opens the detail screen for a tapped row of ActivityCashRecordListByOne. The row's
 * ReceiptsOrderDTO is read from the list adapter and handed to ActivityCashDone, which is started
 * for a result.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;

final class CashRecordItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityCashRecordListByOne activity;

	CashRecordItemClickListener(ActivityCashRecordListByOne activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes the adapter only holds ReceiptsOrderDTO items.
		ReceiptsOrderDTO order = (ReceiptsOrderDTO) parent.getAdapter().getItem(position);
		// A row whose adapter item is null is ignored and opens nothing.
		if (order != null) {
			//展示详情
			Intent intent = new Intent(activity, ActivityCashDone.class);
			intent.setAction("record_by_one");
			// The order is stored under its class's full name as the extra key. Request code 48
			// comes back to this activity's onActivityResult.
			intent.putExtra(ReceiptsOrderDTO.class.getName(), order);
			activity.startActivityForResult(intent, 48);
		}
	}
}
