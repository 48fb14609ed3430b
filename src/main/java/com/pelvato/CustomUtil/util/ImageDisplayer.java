package com.pelvato.CustomUtil.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.c.a.b.d_2;
import com.c.a.b.e_2;

/**
 * 下载并显示图片的封装
 */
public final class ImageDisplayer {
    
    private static String TAG = "DownLoadImage";
    
    /**
     * Both constructors build this once. RGB_565 uses 2 bytes per pixel, so a 100x100 image takes
     * 20,000 bytes instead of 40,000 with ARGB_8888, at the cost of alpha.
     */
    private d_2 displayOptions;
    
    private com.c.a.b.f imageLoader;
    
    Context context;
    
    /**
     * 后处理保留
     */
    BitmapUtil bitmapProcessor;
    
    /**
     * 是否使用己方后处理
     */
    boolean useProcessedFallback = false;

    /**
     * Shown directly when the load call itself throws.
     */
    int placeholderResId;

    /**
     * 下载图片显示图片封装
     * @param context 上下文对象
     * @param placeholderResId 显示默认图片的id
     * @param displayer 图片显示器，可为null
     */
    public ImageDisplayer(Context context, int placeholderResId, com.c.a.b.c.a_2 displayer) {
        this.context = context;
        bitmapProcessor = new BitmapUtil();
        imageLoader = com.c.a.b.f.a();
        // 创建显示选择器
        if(displayer != null){
            useProcessedFallback = displayer instanceof ImageProcessor
                    ? true : false;
            displayOptions = new e_2()
            	.a(com.pelvato.CustomUtil.R.drawable.ic_empty).b(com.pelvato.CustomUtil.R.drawable.ic_empty)
                .c(placeholderResId).a().b()
                .a(Bitmap.Config.RGB_565)
                .a(displayer).c();
        }else{
            displayOptions = new e_2()
            	.a(com.pelvato.CustomUtil.R.drawable.ic_empty).b(com.pelvato.CustomUtil.R.drawable.ic_empty)
                .c(placeholderResId).a().b()
                .a(Bitmap.Config.RGB_565)
                .c();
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
    public ImageDisplayer(Context context, int placeholderResId, int placeholderSize, com.c.a.b.c.a_2 displayer) {
        this.context = context;
        bitmapProcessor = new BitmapUtil();
        imageLoader = com.c.a.b.f.a();
        // 创建显示选择器
        if(displayer != null){
            useProcessedFallback = displayer instanceof ImageProcessor
                    ? true : false;
            displayOptions = new e_2()
            	.a(placeholderSize)
               .b(placeholderSize)
                .c(placeholderResId).a().b()
                .a(Bitmap.Config.RGB_565)
                .a(displayer).c();
        }else{
            displayOptions = new e_2()
            	.a(placeholderSize).b(placeholderSize)
                .c(placeholderResId).a().b()
                .a(Bitmap.Config.RGB_565)
                .c();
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
            imageLoader.a(displayImgUrl, displayImageView, displayOptions, new ImageLoadListener(this,progressBar,displayImageView));
        } catch (Exception e) {
            // If the call throws, the placeholder is set at once without going through the
            // listener.
            if (useProcessedFallback) {
                Bitmap defaultimg = bitmapProcessor.process(BitmapFactory
                        .decodeResource(context.getResources(), placeholderResId));
                displayImageView.setImageBitmap(defaultimg);
            } else {
                displayImageView.setImageResource(placeholderResId);
            }
        }
    }
}
