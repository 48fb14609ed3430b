/*
 * Builds the cashier's tab fragments when the view pager asks for them, and records each in the
 * cashier's fragments map so the cashier can reach it later. The tab count and titles come from
 * the cashier's static tabTitles array.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvato.CustomUtil.util.QRcode.CaptureFragment;

/**
 * The cashier's four tabs, in the order of its tab titles: quick amount, goods, scanner and
 * coupons. Each fragment made is kept in the cashier's fragments map under its tab index.
 */
final class CashierPagerAdapter extends FragmentPagerAdapter {
	final ActivityCashier_v2 cashier;

	CashierPagerAdapter(ActivityCashier_v2 cashier, FragmentManager manager) {
		super(manager);
		this.cashier = cashier;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		if (position == 0) {
			fragment = new FragmentQuickCashier();
		} else if (position == 1) {
			fragment = new FragmentSelectGoods();
		} else if (position == 2) {
			CaptureFragment capture = new CaptureFragment();
			// The scanner reports its results to the cashier itself.
			capture.setCallback(cashier);
			fragment = capture;
		} else {
			// Every position past 2 gets the coupon tab, so a new tab title also needs its own
			// branch here.
			fragment = new FragmentSelectOnlineGoods();
		}
		// The entry for a position is replaced whenever the pager creates a new fragment for it.
		cashier.fragments.put(position, fragment);
		return fragment;
	}

	@Override
	public int getCount() {
		return ActivityCashier_v2.tabTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return ActivityCashier_v2.tabTitles[position];
	}
}
