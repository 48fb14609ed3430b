/*
 * Orders gift tokens for the verify screen. Pre-selected tokens come first, then tokens are
 * ordered by name with the supplied Collator, then by start date ascending.
 */
package com.pelvato.Seller.Activitys;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;

import java.text.Collator;
import java.util.Comparator;

final class GiftTokenComparator2 implements Comparator {
	final ActivityVerifyGift activity;
	final Collator collator;

	GiftTokenComparator2(ActivityVerifyGift activity, Collator collator) {
		this.activity = activity;
		this.collator = collator;
	}

	@Override
	public final int compare(Object first, Object second) {
		CustomerGiftTokenDTO left = (CustomerGiftTokenDTO) first;
		CustomerGiftTokenDTO right = (CustomerGiftTokenDTO) second;
		// Entered when exactly one of the two is pre-selected; when both or neither are, order
		// falls to name and date. Example: a pre-selected left against an unselected right returns
		// -1, so the pre-selected one sorts ahead.
		if ((!left.isPreSelected() || !right.isPreSelected())
				&& (left.isPreSelected() || right.isPreSelected())) {
			if (left.isPreSelected() && !right.isPreSelected()) {
				return -1;
			} else {
				return !left.isPreSelected() && right.isPreSelected() ? 1 : 0;
			}
		} else if (!left.getName().equals(right.getName())) {
			return this.collator.getCollationKey(left.getName()).compareTo(
					this.collator.getCollationKey(right.getName()));
		} else {
			// Equal start dates return 0, so the two tokens tie.
			return !left.getStartDate().equals(right.getStartDate()) ? left
					.getStartDate().compareTo(right.getStartDate()) : 0;
		}
	}
}
