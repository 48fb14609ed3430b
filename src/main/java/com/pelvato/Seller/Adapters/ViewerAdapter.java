/*
 * Shows a swipeable set of zoomable photos, one freshly inflated page per item. With a url list
 * each page loads its image from a local file when that path exists and through the image loader
 * otherwise; with no list the pages come from the bitmaps list instead. The inflated page view is
 * the page key, removed again in destroyItem.
 */
package com.pelvato.Seller.Adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;

import com.pelvato.CustomUtil.util.BitmapUtil;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.dragImage.PhotoView;
import com.pelvato.Seller.R;

import java.io.File;
import java.util.ArrayList;

public class ViewerAdapter extends PagerAdapter {
    private Activity activity;
    private ArrayList urls;
    private ImageDisplayer imageLoader;
    private BitmapUtil helper;
    private LayoutInflater inflater;
    private ArrayList bitmaps = new ArrayList(); 
    /**
     * True only when a url list was passed; it decides whether count and pages come from urls or
     * from bitmaps.
     */
    private boolean useUrls;
    
    public ViewerAdapter(Activity activity, ArrayList urls){
        this.activity = activity;
        this.helper = new BitmapUtil();
        inflater = LayoutInflater.from(activity);
        if (urls != null){ this.urls = urls; useUrls = true;}
        this.imageLoader = new ImageDisplayer(activity, R.drawable.icon_default, R.drawable.icon_default, null);
    }

    /**
     * Removes the page object itself, which is the inflated view returned by instantiateItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return useUrls ? urls.size() : bitmaps.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override 
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.i_photo_view, null);
        PhotoView image = (PhotoView)view.findViewById(R.id.big_image);
        String url = null;
        Bitmap bitmap = null;
        if (useUrls){
            url = (String)urls.get(position);
            // An empty url leaves the photo blank, yet the page is still added so every position
            // has a view.
            if (!StringUtil.isEmpty(url)) {
                // a local file path is decoded directly, anything else is loaded remotely
                File cache = new File(url);
                if (cache.exists()) {
                    image.setImageBitmap(helper.decodeFile(url, 300, 300));
                } else {
                    imageLoader.display(url, image, new ProgressBar(activity));
                }
            }
            // Url pages are appended filling the container, while bitmap pages below are inserted
            // at index 0 with default layout parameters.
            container.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }else{            
            bitmap = (Bitmap)bitmaps.get(position);
            // A null bitmap leaves the photo blank.
            if (bitmap != null){
                image.setImageBitmap(bitmap);
            }
            container.addView(view, 0);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
