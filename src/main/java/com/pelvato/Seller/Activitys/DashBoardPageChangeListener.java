/*
 * Keeps the dashboard's left and right pager arrows in step with the selected page. The first page
 * shows only the right arrow, the last page only the left, and any page in between shows both.
 */
package com.pelvato.Seller.Activitys;

import android.support.v4.view.ViewPager;
import android.view.View;

final class DashBoardPageChangeListener implements
		ViewPager.OnPageChangeListener {
	final DashBoard dashBoard;

	DashBoardPageChangeListener(DashBoard board) {
		dashBoard = board;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// With fewer than two pages, neither arrow is changed. Example with 4 pages: position 0
		// shows the right arrow only, positions 1 and 2 show both, and position 3 shows the left
		// arrow only.
		if (dashBoard.pageCount == 2) {
			if (position == 0) {
				dashBoard.leftArrow
						.setVisibility(View.GONE);
				dashBoard.rightArrow
						.setVisibility(View.VISIBLE);
			} else if (position == 1) {
				dashBoard.leftArrow
						.setVisibility(View.VISIBLE);
				dashBoard.rightArrow
						.setVisibility(View.GONE);
			}
		} else if (dashBoard.pageCount > 2) {
			if (position == 0) {
				dashBoard.leftArrow
						.setVisibility(View.GONE);
				dashBoard.rightArrow
						.setVisibility(View.VISIBLE);
			} else if (position == -1 + dashBoard.pageCount) {
				dashBoard.leftArrow
						.setVisibility(View.VISIBLE);
				dashBoard.rightArrow
						.setVisibility(View.GONE);
			} else {
				dashBoard.leftArrow
						.setVisibility(View.VISIBLE);
				dashBoard.rightArrow
						.setVisibility(View.VISIBLE);
			}
		}
	}
}
