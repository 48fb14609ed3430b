/*
 * A RelativeLayout that adds no behaviour of its own; its three constructors pass straight to the
 * superclass, so it can be built in code or inflated from layout XML.
 */
package com.pelvato.CustomUtil.views.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 广告条的容器
 * 
 */
public class AdvertisementController extends RelativeLayout {

	public AdvertisementController(Context context) {
		super(context);
	}

	public AdvertisementController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdvertisementController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
