/*
 * Swaps the amount field's text into host.memo when the field gains focus, leaving it empty for
 * typing, and puts memo back when focus leaves.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;

final class AmountFocusListener implements View.OnFocusChangeListener {
	final CashbackDialog host;

	AmountFocusListener(CashbackDialog host) {
		this.host = host;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			host.memo = host.amountInput.getText().toString();
			host.amountInput.setText("");
		} else
			host.amountInput.setText(host.memo);
	}
}
