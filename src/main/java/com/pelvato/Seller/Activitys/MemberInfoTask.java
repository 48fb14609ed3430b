/*
 * Queries the balance on the calling thread, then switches to the UI thread to show or hide
 * memberView.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;

import com.pelvato.CustomUtil.util.StringUtil;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.store.contract.service.CustomerService;

/**
 * Shows the paying member's balance in this store under the receipt; hides the line when it
 * can't be had.
 */
final class MemberInfoTask implements Runnable {
	final ActivityPaySuccess activity;
	final Long customerId;
	final Long sellerId;
	final Long storeId;

	MemberInfoTask(ActivityPaySuccess activity, Long customerId, Long sellerId, Long storeId) {
		this.activity = activity;
		this.customerId = customerId;
		this.sellerId = sellerId;
		this.storeId = storeId;
	}

	@Override
	public void run() {
		// null covers both a failed call and a missing balance; either one hides the line.
		Double balance = null;
		try {
			balance = ServiceFactory.getInstance().getService(CustomerService.class)
					.getCustomerBalanceInStoreByCustomerId(customerId);
		} catch (Exception e) {
			// No balance to show.
		}
		final Double shown = balance;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (shown != null) {
					activity.memberView.setVisibility(View.VISIBLE);
					// Only the amount goes through formatMoney; the label and unit around it are
					// fixed text.
					activity.memberView.setText("会员余额: " + StringUtil.formatMoney(shown) + "元");
				} else {
					// GONE rather than INVISIBLE, so the hidden line takes up no space.
					activity.memberView.setVisibility(View.GONE);
				}
			}
		});
	}
}
