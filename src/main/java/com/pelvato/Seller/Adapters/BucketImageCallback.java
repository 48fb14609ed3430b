/*
 * Receives finished thumbnail loads for BucketAdapter and decides whether each bitmap may still be
 * shown.
 */
package com.pelvato.Seller.Adapters;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.pelvato.Seller.Util.ImageCallback;

final class BucketImageCallback implements ImageCallback {
    final BucketAdapter adapter;

    BucketImageCallback(BucketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bmp, Object... params) {
        if (imageView != null && bmp != null) {
            String cacheKey = (String) params[0];
            // The first extra parameter is taken as the cache key; if it no longer equals the
            // view's tag, the row has been rebound to another bucket, so the late bitmap is
            // dropped.
            if (cacheKey != null && cacheKey.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bmp);
            } else {
                Log.e(adapter.tag, "callback, bmp not match");
            }
        } else {
            Log.e(adapter.tag, "callback, bmp null");
        }
    }
}
