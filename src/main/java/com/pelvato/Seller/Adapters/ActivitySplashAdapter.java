/*
 * Pages a fixed list of ready-made views in a ViewPager. Each page's key object is the view
 * itself: instantiateItem adds the list entry at that position to the pager and returns it,
 * destroyItem removes it again, and isViewFromObject compares identity.
 */
package com.pelvato.Seller.Adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ActivitySplashAdapter extends PagerAdapter {
	private List views;

	public ActivitySplashAdapter(List views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public int getCount() {
		// A null list makes this throw, so the constructor must be given a list.
		return views.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
