/*
 * Keeps a looping ad pager and its dots in step. onPageSelected records the position, and when
 * scrolling settles the listener jumps without animation from the last page to page 1 or from page
 * 0 to the second-to-last, then moves the enabled dot. The page count and dots come from the
 * host's package-private fields.
 */
package com.pelvato.CustomUtil.views.advertisement;

import android.support.v4.view.ViewPager;

public class AdvertisementViewPager$MyPageChangeListener implements
		ViewPager.OnPageChangeListener {

	AdvertisementViewPager host;

	/**
	 * 当前点的小标，用于判断滚动后是否改变点
	 */
	private int lastPointIndex;
	/**
	 * 当前的广告条位置，用户判断是否到了最后一页，进行广告条倒退
	 */
	private int currentPosition;

	private ViewPager pager;
	
	private Object placeholder;

	@Override
	public void onPageScrollStateChanged(int state) {
		// 空闲状态时处理翻页循环，当前广告个数少于2则不执行方法体
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			Object observer = placeholder;
			if (host.pageCount <= 1) {
				return;
			}

			if (currentPosition == host.pageCount-1) {
				host.setCurrentItem(1, false);
			} else if(currentPosition == 0){
				host.setCurrentItem(host.pageCount-2,false);
			}

			if (host.pointsIndicator.getChildAt(lastPointIndex) != null) {
				host.pointsIndicator.getChildAt(lastPointIndex).setEnabled(false);
			}

			// Page 1 is the first real ad, so the dot index is the position minus one; e.g.
			// position 3 enables dot 2, and an index out of range makes getChildAt return null,
			// which the check skips.
			int pointIndex = currentPosition-1;
			if (host.pointsIndicator.getChildAt(pointIndex) != null) {
				host.pointsIndicator.getChildAt(pointIndex).setEnabled(true);
			}

			lastPointIndex = pointIndex;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		this.currentPosition = arg0;
	}
}
