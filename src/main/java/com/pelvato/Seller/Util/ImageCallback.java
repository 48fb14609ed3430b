/*
 * Receives the target view and the loaded bitmap, which may be null, plus extra values.
 */
package com.pelvato.Seller.Util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageCallback {  
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);  
}
