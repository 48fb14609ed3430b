/*
 * A ViewPager that takes a gesture away from its parent once it is clearly horizontal.
 * dispatchTouchEvent records the down point and, on each move, compares the horizontal and
 * vertical travel from it before passing the event on unchanged.
 */
package com.pelvato.CustomUtil.views.advertisement;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager{

	private float lastX;
	
	private float lastY;
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = ev.getX();
			float currentY = ev.getY();
			// Both distances are measured from the down point, not the last move; e.g. 60 px
			// sideways and 10 px down gives 50, which is over 40.
			float distanceX = Math.abs(currentX-lastX);
			float distanceY = Math.abs(currentY-lastY);
			// 横向滑动明显时阻止父控件拦截事件
			if (distanceX - distanceY > 40.0f) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	protected CustomViewPager() {
		super(null);
	}

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
