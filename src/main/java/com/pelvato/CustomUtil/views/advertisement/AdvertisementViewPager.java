/*
 * A ViewPager that owns an AutoScroller, created and attached in either constructor, and pauses it
 * while the user touches: a press or a drag stops it and a lift or cancel starts it again. Every
 * event still goes on to ViewPager's own handling. The dot container and page count are
 * package-private so the page-change listener can read them.
 */
package com.pelvato.CustomUtil.views.advertisement;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 广告滚动控件
 * 
 */
public class AdvertisementViewPager extends ViewPager {

	/**
	 * 广告条下的点
	 */
	AdvertisementPoints pointsIndicator;
	/**
	 * 广告条总数
	 */
	int pageCount;
	/**
	 * 广告滚动对象
	 */
	private AutoScroller autoScroller;
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文引用
	 */
	public AdvertisementViewPager(Context context) {
		super(context);
		autoScroller = new AutoScroller(context);
		autoScroller.attach(this);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文引用
	 */
    public AdvertisementViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoScroller = new AutoScroller(context);
		autoScroller.attach(this);
    }

    @Override
    public PagerAdapter getAdapter() {
    	return super.getAdapter();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	switch (ev.getAction()) {
    	case MotionEvent.ACTION_DOWN:
    		autoScroller.stop();
    		break;
    	case MotionEvent.ACTION_UP:
    		autoScroller.start();
    		break;
    	case MotionEvent.ACTION_MOVE:
    		autoScroller.stop();
    		break;
    	case MotionEvent.ACTION_CANCEL:
    		autoScroller.start();
    		break;
    	}
    	return super.onTouchEvent(ev);
    }
    


}
