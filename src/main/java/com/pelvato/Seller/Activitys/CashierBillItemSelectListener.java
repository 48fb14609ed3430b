/*
 * Applies a payment type picked from ActivityCashierBill's list dialog. The chosen row's
 * ValueHolder label is shown, its id is stored as the payment type, the payment is recomputed
 * using the current balance checkbox state, and the picker is closed.
 */
package com.pelvato.Seller.Activitys;

import android.widget.AdapterView;

import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.views.ItemSelectedListener;

final class CashierBillItemSelectListener implements ItemSelectedListener {
	final ActivityCashierBill activity;

	CashierBillItemSelectListener(ActivityCashierBill activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, int position,
			long id) {
		ValueHolder vh = (ValueHolder) parent.getAdapter().getItem(position);
		// The row id is stored, not the position: a row at position 0 with id 3 sets paymentType
		// to 3.
		activity.billData.paymentType = id;
		activity.payTypeText.setText(vh.label);
		activity.refreshPayment(activity.useBalanceBox.isChecked());
		activity.payTypeDialog.dismiss();
	}
}
