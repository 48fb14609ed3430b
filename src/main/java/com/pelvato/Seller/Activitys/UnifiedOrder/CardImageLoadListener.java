/*
 * Given to the image loader for one grid cell. When loading completes, the bitmap is wrapped in a
 * BitmapDrawable built with the board's resources and set as the layout background.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts a card's loaded picture behind its grid cell.
 */
final class CardImageLoadListener extends SimpleImageLoadingListener {
	final ActivityInChargeOnlyDashBoard board;
	final RelativeLayout imageLayout;
	final int index;

	CardImageLoadListener(ActivityInChargeOnlyDashBoard board, RelativeLayout imageLayout, int index) {
		this.board = board;
		this.imageLayout = imageLayout;
		this.index = index;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap leaves the cell's current background.
		if (loadedImage != null) {
			imageLayout.setBackgroundDrawable(new BitmapDrawable(board.getResources(), loadedImage));
		}
	}
}
