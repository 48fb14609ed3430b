package com.pelvato.CustomUtil.util;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * 图片下载回调。
 */
final class ImageLoadListener extends com.c.a.b.a.j {
    /**
     * Every callback checks progressBar for null, since display accepts null.
     */
    final ImageDisplayer owner;
    final ProgressBar progressBar;
    final ImageView imageView;

    ImageLoadListener(ImageDisplayer owner,ProgressBar progressBar,ImageView imageView) {
        this.owner = owner;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }
    
    @Override
    public final void a() {
        if(progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void a(com.c.a.b.a.a_2 reason) {
        switch (reason.a()) {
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
        // The view is changed only in processed-fallback mode. Otherwise it keeps whatever the
        // options showed for the failure.
        if (owner.useProcessedFallback) {
            imageView.setImageBitmap(owner.bitmapProcessor.process(BitmapFactory
                    .decodeResource(owner.context.getResources(), owner.placeholderResId)));
        }
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }
    
    @Override
    public final void b() {
        if(progressBar != null)
            progressBar.setVisibility(View.GONE);
    }
    
    @Override
    public final void c() {
        // In processed-fallback mode this replaces the view's content with the processed
        // placeholder every time it runs.
        if(progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (owner.useProcessedFallback) {
            imageView.setImageBitmap(owner.bitmapProcessor.process(BitmapFactory
                    .decodeResource(owner.context.getResources(), owner.placeholderResId)));
        }
    }
}
