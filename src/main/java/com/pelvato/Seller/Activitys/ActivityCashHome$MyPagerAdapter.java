/*
 * Supplies a fixed list of views to a ViewPager. instantiateItem adds the view for a position to
 * the container and returns that same view as the page key, so isViewFromObject can match by
 * identity, and destroyItem removes the view again. saveState returns null, so the pager saves no
 * adapter state.
 */
package com.pelvato.Seller.Activitys;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ActivityCashHome$MyPagerAdapter extends PagerAdapter {
	final ActivityCashHome activity;
	public List pages;

	public ActivityCashHome$MyPagerAdapter(ActivityCashHome activity, List pages) {
		super();
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
