/*
 * Turns a list of image URLs into ViewPager pages. instantiateItem inflates the item layout for a
 * position, gives the URL and its ImageView to the ImageDisplayer, tags the page with its URL and
 * adds it to the container, and destroyItem removes it again. The page view itself is the key
 * object, so isViewFromObject compares by identity.
 */
package com.pelvato.CustomUtil.views.advertisement;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.views.ItemClickListener;

import java.util.ArrayList;

public class AdvertisementPagerAdapter extends PagerAdapter implements
		View.OnClickListener {

	/**
	 * getCount is the size of this list, and each element is cast to String, so a non-String entry
	 * throws ClassCastException when its page is built.
	 */
	private ArrayList imageUrls;
	/**
	 * 广告点击监听
	 */
	private ItemClickListener clickListener;
	/**
	 * 广告条布局文件资源id
	 */
	private int itemLayoutId;
	/**
	 * 广告图片的ImageView所在控件的id
	 */
	private int imageViewId;
	/**
	 * 异步图片下载对象
	 */
	private ImageDisplayer imageLoader;
	/**
	 * 上下文引用，用来获得布局文件所指向的控件
	 */
	private Context context;

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View item = View.inflate(context, itemLayoutId, null);
		ImageView iv = (ImageView) item.findViewById(imageViewId);
		
		String url = (String) imageUrls.get(position);
		imageLoader.display(url, iv, null);
		
		item.setTag(url);
		item.setOnClickListener(this);
		// A view inflated with a null root has no parent, so this branch only matters if one
		// exists; addView throws IllegalStateException for a child that already has a parent.
		ViewGroup vg = (ViewGroup) item.getParent();
		if (vg != null) {
			vg.removeAllViews();
		}
		container.addView(item);
		return item;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			ItemClickListener listener = clickListener;
		}
	}
}
