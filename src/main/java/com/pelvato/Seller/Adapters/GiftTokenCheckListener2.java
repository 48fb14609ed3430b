/*
 * Forwards one gift token checkbox's changes to its adapter: checking calls select and unchecking
 * calls deselect for the token bound when the listener was created.
 */
package com.pelvato.Seller.Adapters;

import android.widget.CompoundButton;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;

final class GiftTokenCheckListener2 implements CompoundButton.OnCheckedChangeListener
{
	final GiftTokenAdapter3 adapter;
	final CustomerGiftTokenDTO token;
	
	GiftTokenCheckListener2(GiftTokenAdapter3 adapter,
							CustomerGiftTokenDTO token)
	{
		this.adapter = adapter;
		this.token = token;
	}
	
	public final void onCheckedChanged(CompoundButton buttonView,
									   boolean isChecked)
	{
		// Android only calls this when the checked state actually changes, including changes made
		// by setChecked in code.
		if (isChecked)
        {
        	this.adapter.select(this.token);
        }
        else
        {
        	this.adapter.deselect(this.token);
        }
	}
}
