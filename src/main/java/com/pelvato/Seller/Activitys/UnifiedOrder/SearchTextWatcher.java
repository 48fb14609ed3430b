/*
 * Calls the goods screen's refreshList after each edit of the search field, with no delay, so
 * every keystroke triggers its own refresh.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every change of the search text filters the goods again.
 */
final class SearchTextWatcher implements TextWatcher {
	final ActivityOrderGoodsList list;

	SearchTextWatcher(ActivityOrderGoodsList list) {
		this.list = list;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		list.refreshList();
	}
}
