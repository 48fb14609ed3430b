/*
 * Keeps the verify-gift action button in step with the adapter's selection. The button is enabled
 * only when at least one token is selected, and outside verify_with_sms mode its label also shows
 * the count.
 */
package com.pelvato.Seller.Activitys;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.Adapters.OnSelectionChangedListener;

import java.util.ArrayList;

final class VerifyGiftSelectionListener implements OnSelectionChangedListener {
	final ActivityVerifyGift activity;

	VerifyGiftSelectionListener(ActivityVerifyGift activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelectionChanged(ArrayList selected) {
		// In verify_with_sms mode the label is left unchanged; only the enabled state follows the
		// selection.
		if (!StringUtil.isEmpty(this.activity.action)
				&& this.activity.action
						.equals("verify_with_sms")) {
			if (selected != null && selected.size() > 0) {
				this.activity.actionButton3
						.setEnabled(true);
			} else {
				this.activity.actionButton3
						.setEnabled(false);
			}
		} else if (selected != null && selected.size() > 0) {
			this.activity.actionButton3
					.setEnabled(true);
			this.activity.actionButton3
					.setText("回收(" + selected.size() + ")");
		} else {
			this.activity.actionButton3
					.setEnabled(false);
			this.activity.actionButton3.setText("回收(0)");
		}
	}

}
