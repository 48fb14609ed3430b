/*
 * Keeps the tab row in step with the pager: the selected tab's text turns orange and the rest turn
 * gray, and the indicator image slides under the new tab. It reads tabViews, tabWidth and
 * cursorImage from the activity and writes back currentIndex, which is the starting point of the
 * next slide.
 */
package com.pelvato.Seller.Activitys;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class ActivityCashHome$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

   final ActivityCashHome activity;
   
   public ActivityCashHome$MyOnPageChangeListener(ActivityCashHome activity){
	   this.activity = activity;
   }
   @Override
	public void onPageScrollStateChanged(int arg0) {
	
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	
	}
	
	@Override
	public void onPageSelected(int arg0) {
		//当前选中项设置文字颜色和背景
		for(int i = 0; i<activity.tabViews.size(); i++){
			// Tab i is treated as matching page i, so the tab list and the page list must be in
			// the same order.
			if(arg0 == i){
				((TextView)activity.tabViews.get(i)).setTextColor(Color.rgb(255, 137, 49));
			}else{
				((TextView)activity.tabViews.get(i)).setTextColor(Color.rgb(153, 153, 153));
			}
		}
		
		//设置指示线
		Animation animation = new TranslateAnimation(activity.currentIndex*activity.tabWidth, arg0*activity.tabWidth, 0, 0);	
		// currentIndex is updated only after the animation is built, because the start offset
		// needs the old index. For example, with tabWidth 540, moving from page 0 to page 1 slides
		// the image from 0 to 540 px.
		activity.currentIndex = arg0;
		// Fill-after keeps the indicator at the end position once the 300 ms slide finishes.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursorImage.startAnimation(animation);
	}

}
