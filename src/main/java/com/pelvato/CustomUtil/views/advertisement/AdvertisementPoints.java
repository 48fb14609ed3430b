/*
 * A LinearLayout that holds the indicator dots; each of its three constructors calls the matching
 * superclass constructor and keeps the Context passed in.
 */
package com.pelvato.CustomUtil.views.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 广告条下的点的容器
 *
 */
public class AdvertisementPoints extends LinearLayout {

	private Context context;

	public AdvertisementPoints(Context context) {
		super(context);
		this.context = context;
	}
	
    public AdvertisementPoints(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AdvertisementPoints(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
}
