/*
 * Fits sourceBitmap into the crop frame once the frame reports its size: it picks a scale, centres
 * the scaled image on the frame and hands the bitmap and matrix to the image view.
 */
package com.pelvato.Seller.Util;

import android.widget.ImageView;

import com.pelvato.CustomUtil.views.ScanFrameListener;

final class ClipLayoutCallback implements ScanFrameListener {
	
	final ClipPictureActivity activity;
	
	ClipLayoutCallback(ClipPictureActivity context){
		this.activity = context;
	}

	
	@Override
	public final void onFrameChanged() {
		int w, h, oLeft, oTop;	
		activity.clipView.clearListener();
		h = activity.clipView.getInnerHeight();
		w = activity.clipView.getInnerWidth();	//获取裁剪界面的框框大小
		oLeft = activity.clipView.getOuterLeft() + (w / 2);
		oTop = activity.clipView.getOuterTop() + (h / 2);
		int sourceWidth = activity.sourceBitmap.getWidth();
		int sourceHeight = activity.sourceBitmap.getHeight();
		float scale = w * 1.0f / sourceWidth;	// 设定初始缩放比例
		// Landscape images scale to the frame height, others to its width; e.g. a 600x600 frame
		// with a 1200x800 bitmap gives 600/800 = 0.75, a 900x600 image that fills the frame
		// vertically.
		if (sourceWidth > sourceHeight) {
			scale = h * 1.0f / sourceHeight;
		}
		float transX = scale * sourceWidth / 2;
		float transY = scale * sourceHeight / 2 + activity.clipView.getTopOffset();
		activity.clipImageView.setScaleType(ImageView.ScaleType.MATRIX);	// 设置 ImageView 对象的显示充满控件方式
		activity.imageMatrix.postScale(scale, scale);	// 设置平移、缩放矩阵 Matrix 
		activity.imageMatrix.postTranslate(oLeft - transX,  oTop - transY);  
		activity.clipImageView.setImageMatrix(activity.imageMatrix);	
		activity.clipImageView.setImageBitmap(activity.sourceBitmap);	
		
	}
	
}
