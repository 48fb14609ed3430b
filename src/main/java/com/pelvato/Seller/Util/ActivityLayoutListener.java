/*
 * Runs the clip screen's setup once the image view is laid out. It decodes the picture named by
 * the intent, rotates it into sourceBitmap, then adds a square crop frame over the content. The
 * frame's ClipLayoutCallback later fits the bitmap to that frame.
 */
package com.pelvato.Seller.Util;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.pelvato.CustomUtil.util.BitmapUtil;
import com.pelvato.CustomUtil.util.DensityUtil;
import com.pelvato.CustomUtil.views.ScanFrameView;

final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	
	final ClipPictureActivity activity;
	
	ActivityLayoutListener(ClipPictureActivity andActivity){
		this.activity = andActivity;
	}	

		@Override
		public final void onGlobalLayout() {
			// Unregistered first because global layout fires on every layout pass; otherwise each
			// pass would decode the picture again and add another frame.
			activity.clipImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			int topOffset = activity.clipImageView.getTop();
			
			String ipath = activity.getIntent().getStringExtra("intent_path");
			new BitmapUtil();
			int maxSize = DensityUtil.dip2px(activity, 300);	// 设定最大界限比例
			activity.sourceBitmap = BitmapUtil.rotateBitmap(BitmapUtil.readPictureDegree(ipath), BitmapUtil.decodeScaledBitmap(ipath, maxSize));	// 加载图片

			activity.clipMode = 1;
			activity.clipRatio = 1.0;
			activity.clipView = new ScanFrameView(activity, activity.clipRatio);	// 初始化裁剪界面的框
			activity.clipView.setTopOffset(topOffset);
			activity.clipView.setListener(new ClipLayoutCallback(activity));
			activity.addContentView(activity.clipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			
		}
	
}
