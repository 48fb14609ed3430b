/*
 * Opens the detail screen for one gift token when its detail button is clicked, launching it with
 * the adapter's context.
 */
package com.pelvato.Seller.Adapters;

import android.view.View;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.Seller.Activitys.ActivityGiftTokenDetail;

final class GiftTokenDetailClickListener implements View.OnClickListener
{
	final GiftTokenAdapter3	adapter;
	final CustomerGiftTokenDTO	token;
	
	GiftTokenDetailClickListener(GiftTokenAdapter3 adapter, CustomerGiftTokenDTO token)
	{
		this.adapter	= adapter;
		this.token		= token;
	}
	
	public final void onClick(View view) {
		// Does nothing when the row was bound with a null token.
		if (this.token != null)
        {
			ActivityGiftTokenDetail.launch(this.adapter.context, this.token);
        }
	}
	
}
