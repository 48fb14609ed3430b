/*
 * Receives avatar bitmaps loaded for GoodsSelectAdapter and applies one only when the target view
 * still belongs to the same item; otherwise it logs under the adapter's tag.
 */
package com.pelvato.Seller.Adapters;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pelvato.Seller.Util.ImageCallback;

final class ImageLoadCallback implements ImageCallback
{
    
    final GoodsSelectAdapter adapter;
    
    ImageLoadCallback(GoodsSelectAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    @Override
    public final void onImageLoaded(ImageView imageView, Bitmap bmp, Object... args)
    {
        // args[0] is compared with the view's tag, which getView sets to the row's mobile. A
        // recycled view now tagged with another item fails the check and keeps its current image.
        if ((null != imageView) && (null != bmp))
        {
            String expectedTag = (String) args[0];
            if ((null != expectedTag) && (expectedTag.equals((String) imageView.getTag())))
            {
                imageView.setImageBitmap(bmp);
            }
            else
            {
                android.util.Log.e(adapter.logTag, "callback, bmp not match");
            }
        }
        else
        {
            android.util.Log.e(adapter.logTag, "callback, bmp null");
        }
    }
}
