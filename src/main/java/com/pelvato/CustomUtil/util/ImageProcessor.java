package com.pelvato.CustomUtil.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 以BitmapUtil.process处理后的图片（圆形）显示；ImageDisplayer失败时也用它处理默认图片
 */
public final class ImageProcessor implements BitmapDisplayer {

    private final BitmapUtil bitmapUtil = new BitmapUtil();

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmapUtil.process(bitmap));
    }
}
