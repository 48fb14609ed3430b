/*
 * Click handler for the verify-gift action. It cancels the activity's recycler first, then
 * recycles whichever tokens the adapter currently has selected.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;

final class VerifyGiftClickListener implements View.OnClickListener {
	final ActivityVerifyGift activity;

	VerifyGiftClickListener(ActivityVerifyGift activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.recycler.cancel();
		this.activity.recycleGifts(this.activity.adapter.getSelectedTokens());
	}
}
