/*
 * Loads one goods image off the UI thread at GoodsListAdapter.imageSize dp, converted to pixels
 * for both width and height, and shows it in the holder's image view. onPreExecute claims the
 * holder by storing itself as the holder's imageTask. onPostExecute draws only if the task still
 * owns the holder, so a recycled row never shows a bitmap started for an earlier item.
 */
package com.pelvato.Seller.Adapters;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.x.mymall.store.contract.dto.GoodsDTO;
import com.pelvato.CustomUtil.util.BitmapUtil;
import com.pelvato.CustomUtil.util.DensityUtil;

final class GoodsImageLoadTask extends AsyncTask {
	
	final GoodsListAdapter outer;
	final GoodsDTO goods;
	final SelectableItemViewHolder imageHolder;

	GoodsImageLoadTask(GoodsListAdapter outer, GoodsDTO goods, SelectableItemViewHolder imageHolder) {
		this.outer = outer;
		this.goods = goods;
		this.imageHolder = imageHolder;
	}

	@Override
	protected Object doInBackground(Object[] arg0) {
		return BitmapUtil
				.loadBitmap(goods.getDefaultImageUrl(), DensityUtil.dip2px(
						outer.context, GoodsListAdapter.imageSize),
						DensityUtil.dip2px(outer.context,
								GoodsListAdapter.imageSize));
	}

	@Override
	protected void onPostExecute(Object result) {
		if (imageHolder.imageTask != this) {
			return;
		}
		imageHolder.imageTask = null;
		Bitmap bitmap = (Bitmap) result;
		imageHolder.imageView.setImageBitmap(bitmap);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		imageHolder.imageTask = this;
	}
}
