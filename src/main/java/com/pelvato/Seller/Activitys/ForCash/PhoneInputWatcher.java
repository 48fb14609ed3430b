/*
 * Caps the watched text at 50 characters: anything typed or pasted past that is cut off and a
 * toast explains the limit.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Keeps the cashier's remark within 50 characters.
 */
final class PhoneInputWatcher implements TextWatcher {
	final ActivityCashier_v2 cashier;

	PhoneInputWatcher(ActivityCashier_v2 cashier) {
		this.cashier = cashier;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 50) {
			// Deleting from the Editable fires afterTextChanged again, which then finds 50
			// characters and does nothing more.
			s.delete(50, s.length());
			Toast.makeText(cashier, "备注不能超过50字", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
