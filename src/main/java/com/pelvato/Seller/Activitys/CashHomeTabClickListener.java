/*
 * Click handler bound to one tab of ActivityCashHome. A click switches the activity's view pager
 * to the page index fixed when the listener was built.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;

public final class CashHomeTabClickListener implements View.OnClickListener {
	final ActivityCashHome activity;

	//标签页游标
	private int tabIndex = 0;
	
	public CashHomeTabClickListener(ActivityCashHome activity, int index){
		this.activity = activity;
		tabIndex = index;
	}
	@Override
	public final void onClick(View v) {
		activity.viewPager.setCurrentItem(tabIndex);
	}
}
