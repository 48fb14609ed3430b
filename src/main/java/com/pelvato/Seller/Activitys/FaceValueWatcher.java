/*
 * Guards the face value input from afterTextChanged.
 */
package com.pelvato.Seller.Activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Keeps the face value, or the unit price, to two decimals: a third one is taken off again.
 */
final class FaceValueWatcher implements TextWatcher {
	final ActivityOtherMoney activity;

	FaceValueWatcher(ActivityOtherMoney activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Splits on the literal dot; "5." gives one part, because trailing empty strings are
		// dropped.
		String[] parts = s.toString().split("\\.");
		if (parts.length > 1 && parts[1].length() > 2) {
			// Removes the last character wherever the cursor is; the edit fires the watcher again,
			// so a pasted "1.2345" becomes "1.234" and then "1.23".
			s.delete(s.length() - 1, s.length());
			Toast.makeText(activity, "小数点长度最多两位！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
