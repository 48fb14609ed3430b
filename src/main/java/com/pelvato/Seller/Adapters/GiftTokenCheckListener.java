/*
 * Bound to one row's checkbox and one token, it adds the token to the owning adapter's selected
 * set when checked and removes it when unchecked, then reports the set's new size to the adapter's
 * listener if one is set.
 */
package com.pelvato.Seller.Adapters;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;

final class GiftTokenCheckListener implements OnCheckedChangeListener{
	
	GiftTokenCheckListener(GiftTokenSelectAdapter adapter, CustomerGiftTokenDTO token) {
		this.adapter = adapter;
		this.token = token;
	}
	
	final GiftTokenSelectAdapter adapter;
	final CustomerGiftTokenDTO token;
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// The set ignores duplicates, so a repeated check leaves the count unchanged.
			adapter.selected.add(token);
		} else {
			adapter.selected.remove(token);
		}		
        if (adapter.listener != null) {
        	adapter.listener.onCountChanged(adapter.selected.size());	
        }
	}

}
