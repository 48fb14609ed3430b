/*
 * Handles a tap in the payment options list: it highlights the tapped row in the charge screen's
 * option adapter and stores that option's flag as the screen's pay type.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.view.View;
import android.widget.AdapterView;

import com.x.mymall.mall.contract.dto.PaymentTypeDTO;

/**
 * Picks the payment type of the sale.
 */
final class OptionItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityChargePay pay;

	OptionItemClickListener(ActivityChargePay pay) {
		this.pay = pay;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		pay.optionAdapter.setSelectedPosition(position);
		PaymentTypeDTO payment = (PaymentTypeDTO) parent.getAdapter().getItem(position);
		// A null item keeps the earlier pay type, although the tapped row is still highlighted.
		if (payment != null) {
			pay.payType = payment.getFlag().intValue();
		}
	}
}
