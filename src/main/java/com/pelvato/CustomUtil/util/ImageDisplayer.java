/*
 * Wraps the shared ImageLoader with one DisplayImageOptions built in the constructor: an image
 * while loading and for an empty URI, placeholderResId on failure, memory and disk caching, and
 * RGB_565 decoding. display() hands each request to the loader with an ImageLoadListener that
 * toggles an optional progress bar, and sets the placeholder directly if the loader call throws.
 * When the given displayer is an ImageProcessor, fallbacks show the placeholder after passing it
 * through BitmapUtil.process instead of the raw resource.
 */
package com.pelvato.CustomUtil.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * 下载并显示图片的封装
 */
public final class ImageDisplayer {
    
    private static String TAG = "DownLoadImage";
    
    private DisplayImageOptions displayOptions;
    
    private ImageLoader imageLoader;
    
    /**
     * This field, bitmapProcessor, useProcessedFallback and placeholderResId are package-visible
     * because ImageLoadListener reads them from its owner.
     */
    Context context;
    
    /**
     * 后处理保留
     */
    BitmapUtil bitmapProcessor;
    
    /**
     * 是否使用己方后处理
     */
    boolean useProcessedFallback = false;

    int placeholderResId;

    /**
     * 下载图片显示图片封装
     * @param context 上下文对象
     * @param placeholderResId 显示默认图片的id
     * @param displayer 图片显示器，可为null
     */
    public ImageDisplayer(Context context, int placeholderResId, BitmapDisplayer displayer) {
        this.context = context;
        bitmapProcessor = new BitmapUtil();
        imageLoader = ImageLoader.getInstance();
        // 创建显示选择器
        if(displayer != null){
            useProcessedFallback = displayer instanceof ImageProcessor
                    ? true : false;
            // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving decoded bitmap
            // memory but dropping alpha.
            displayOptions = new DisplayImageOptions.Builder()
            	.showImageOnLoading(com.pelvato.CustomUtil.R.drawable.ic_empty).showImageForEmptyUri(com.pelvato.CustomUtil.R.drawable.ic_empty)
                .showImageOnFail(placeholderResId).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer).build();
        }else{
            // With no displayer the loader's default displayer is used and useProcessedFallback
            // stays false.
            displayOptions = new DisplayImageOptions.Builder()
            	.showImageOnLoading(com.pelvato.CustomUtil.R.drawable.ic_empty).showImageForEmptyUri(com.pelvato.CustomUtil.R.drawable.ic_empty)
                .showImageOnFail(placeholderResId).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        }
        this.placeholderResId = placeholderResId;
    }

    /**
     * 下载图片显示图片封装
     * @param context 上下文对象
     * @param placeholderResId 显示默认图片的id
     * @param placeholderSize 预置图片的id
     * @param displayer 图片显示器，可为null
     */
    public ImageDisplayer(Context context, int placeholderResId, int placeholderSize, BitmapDisplayer displayer) {
        // Same as the other constructor except that the loading and empty-URI image is
        // placeholderSize rather than the library's ic_empty drawable.
        this.context = context;
        bitmapProcessor = new BitmapUtil();
        imageLoader = ImageLoader.getInstance();
        // 创建显示选择器
        if(displayer != null){
            useProcessedFallback = displayer instanceof ImageProcessor
                    ? true : false;
            displayOptions = new DisplayImageOptions.Builder()
            	.showImageOnLoading(placeholderSize)
               .showImageForEmptyUri(placeholderSize)
                .showImageOnFail(placeholderResId).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer).build();
        }else{
            displayOptions = new DisplayImageOptions.Builder()
            	.showImageOnLoading(placeholderSize).showImageForEmptyUri(placeholderSize)
                .showImageOnFail(placeholderResId).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        }
        this.placeholderResId = placeholderResId;
    }
    
    /**
     * 显示图片
     * @param displayImgUrl 图片链接地址
     * @param displayImageView
     */
    public final void display(String displayImgUrl,
            ImageView displayImageView,final ProgressBar progressBar) {
        try {
            // The listener keeps displayImageView so its failure and cancel callbacks can put the
            // processed placeholder into it.
            imageLoader.displayImage(displayImgUrl, displayImageView, displayOptions, new ImageLoadListener(this,progressBar,displayImageView));
        } catch (Exception e) {
            // Example: if displayImage throws, say because the loader was never initialized, a
            // processed-fallback instance shows the processed placeholder bitmap and others set
            // placeholderResId as a resource.
            if (useProcessedFallback) {
                Bitmap defaultimg = bitmapProcessor.process(BitmapFactory
                        .decodeResource(context.getResources(), placeholderResId));
                displayImageView.setImageBitmap(defaultimg);
            } else {
                displayImageView.setImageResource(placeholderResId);
            }
        }
    }

    /**
     * 只下载图片，下载完成后交给listener
     * @param imageUrl 图片链接地址
     */
    public final void loadImage(String imageUrl, ImageLoadingListener listener) {
        // Uses the same options, so caching and RGB_565 apply; the caller's listener receives the
        // bitmap and no view is touched.
        imageLoader.loadImage(imageUrl, displayOptions, listener);
    }
}
