/*
 * Swaps in a new cursor on the fragment's adapter after every text change. Empty or blank text
 * gets all online goods; other text gets the fragment's search result.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the store goods by the typed name as the seller types; empty text lists them all.
 */
final class SearchTextWatcher implements TextWatcher {
	final FragmentSelectGoods fragment;

	SearchTextWatcher(FragmentSelectGoods fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String key = s.toString().trim();
		// Each change gives the adapter a new cursor, and the adapter closes the previous one.
		fragment.adapter.setCursor(key.length() == 0 ? fragment.dbHelper.queryOnlineGoods(true)
				: fragment.searchGoods(key));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
