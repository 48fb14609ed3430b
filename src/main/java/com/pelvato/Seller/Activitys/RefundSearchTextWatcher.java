/*
 * Text watcher on ActivityRefund's search box. After each edit it starts a RefundSearchTask with
 * the box's current text; the other two callbacks do nothing.
 */
package com.pelvato.Seller.Activitys;

import android.text.Editable;
import android.text.TextWatcher;

final class RefundSearchTextWatcher implements TextWatcher {
	final ActivityRefund refund;

	RefundSearchTextWatcher(ActivityRefund refundActivity) {
		refund = refundActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String keyword = refund.searchInput.getText().toString();
		// A new task is built on each edit because an AsyncTask instance can be executed only
		// once.
		new RefundSearchTask(this, keyword).execute(new Void[] {});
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
