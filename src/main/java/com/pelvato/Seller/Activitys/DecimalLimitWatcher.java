/*
 * Keeps at most two digits after the decimal point in CashbackDialog's amount field and copies
 * every non-empty value into host.memo, which AmountFocusListener restores on focus loss.
 */
package com.pelvato.Seller.Activitys;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;

final class DecimalLimitWatcher implements TextWatcher {
	final CashbackDialog host;
	final Context context;

	DecimalLimitWatcher(CashbackDialog host, Context context) {
		this.host = host;
		this.context = context;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		String str = host.amountInput.getText().toString();
		if (!StringUtil.isEmpty(str))
			host.memo = str;
		// split drops trailing empty strings, so "12." gives one part and passes. "12.345" has a
		// three-digit fraction, so its last character is removed. The edit fires this watcher
		// again on "12.34", which returns, and the caret is then placed after the last digit.
		String[] arrayOfStr = str.split("\\.");
		if ((arrayOfStr.length <= 1) || (arrayOfStr[1].length() <= 2))
			return;
		host.amountInput
				.setText(editable.delete(editable.length() - 1,
						editable.length()));
		CharSequence trimmedText = host.amountInput.getText();
		if ((trimmedText instanceof Spannable))
			Selection.setSelection((Spannable) trimmedText,
					((CharSequence) trimmedText).length());
		Toast.makeText(context, "小数点后最多两位", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void beforeTextChanged(CharSequence text,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text,
			int start, int before, int count) {
	}
}
