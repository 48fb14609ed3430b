/*
 * Limits ActivityCashier's amount field to two decimal places. After each edit the text is split
 * at its dots; when the part after the first dot has more than two characters, the last character
 * of the text is deleted, the cursor is moved to the end and a toast is shown.
 */
package com.pelvato.Seller.Activitys;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.Toast;

final class CashierPriceTextWatcher implements TextWatcher {
	final ActivityCashier activity;

	CashierPriceTextWatcher(ActivityCashier activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String text = activity.amountInput.getText().toString();
		String[] texts = text.split("\\.");
		// For example, "12.345" splits into "12" and "345", and 3 > 2 trims it to "12.34". "5."
		// yields a single piece, because split drops trailing empty strings, so it passes.
		if(texts.length > 1 && texts[1].length() > 2){
			//只要保留两位小数
			activity.amountInput.setText(s.delete(s.length()-1, s.length()));
			//使光标追随文本输入移动
			CharSequence text2 = activity.amountInput.getText();
			// setText moves the cursor, so it is put back at the end. The nested afterTextChanged
			// call that setText triggers sees at most two decimals and stops.
			if (text2 instanceof Spannable) {
				Spannable spanText = (Spannable) text2;
				Selection.setSelection(spanText, text2.length());
			}
			Toast.makeText(activity, "小数点后最多两位", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
