/*
 * Only touch interception is overridden; all other ViewPager behavior is unchanged.
 */
package com.pelvato.CustomUtil.views.dragImage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 浏览大图的ViewPager：多点触摸时ViewPager可能抛出IllegalArgumentException，此处忽略
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the child views, so the pager does not take over
            // the gesture from this event.
            return false;
        }
    }
}
