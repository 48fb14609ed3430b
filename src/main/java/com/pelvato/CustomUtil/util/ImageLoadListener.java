/*
 * Per-request callback for ImageDisplayer.display: it shows the optional progress bar while
 * loading and hides it on completion, failure or cancel. In processed-fallback mode it puts the
 * owner's processed placeholder into the view on failure, or on a cancel that still belongs to
 * this request.
 */
package com.pelvato.CustomUtil.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片下载回调。
 */
final class ImageLoadListener extends SimpleImageLoadingListener {
    final ImageDisplayer owner;
    final ProgressBar progressBar;
    final ImageView imageView;

    ImageLoadListener(ImageDisplayer owner,ProgressBar progressBar,ImageView imageView) {
        this.owner = owner;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }
    
    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        if(progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
        switch (reason.getType()) {
            case IO_ERROR:
                break;
            case DECODING_ERROR:
                break;
            case NETWORK_DENIED:
                break;
            case OUT_OF_MEMORY:
                break;
            case UNKNOWN:
                break;
        }
        // Without processed fallback the view is left to the loader's showImageOnFail option.
        if (owner.useProcessedFallback) {
            imageView.setImageBitmap(owner.bitmapProcessor.process(BitmapFactory
                    .decodeResource(owner.context.getResources(), owner.placeholderResId)));
        }
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }
    
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(progressBar != null)
            progressBar.setVisibility(View.GONE);
    }
    
    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        // In processed-fallback mode this replaces the view's content with the processed
        // placeholder while the view is still bound to this uri.
        if(progressBar != null)
            progressBar.setVisibility(View.GONE);
        // The check keeps a cancelled older request from overwriting a view that a newer request
        // has already claimed.
        if (owner.useProcessedFallback && isStillBound(imageUri)) {
            imageView.setImageBitmap(owner.bitmapProcessor.process(BitmapFactory
                    .decodeResource(owner.context.getResources(), owner.placeholderResId)));
        }
    }

    /**
     * The loader's key for a view can extend the uri, so a prefix test is used: key u_100x100
     * matches uri u. A view bound to another uri, no key, a null uri or an uninitialized loader
     * gives false.
     */
    private boolean isStillBound(String imageUri) {
        ImageLoader loader = ImageLoader.getInstance();
        String key = loader.isInited() ? loader.getLoadingUriForView(imageView) : null;
        return key != null && imageUri != null && key.startsWith(imageUri);
    }
}
