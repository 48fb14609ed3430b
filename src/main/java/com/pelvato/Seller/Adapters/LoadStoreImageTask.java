/*
 * Loads the single photo of a StoreListAdapter2 row. The default goods image is shown first on the
 * main thread, then the adapter's BitmapUtil decodes the file in the background with 300 and 300
 * as arguments. The bitmap is set on the ImageView given at creation.
 */
package com.pelvato.Seller.Adapters;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.pelvato.Seller.R;

final class LoadStoreImageTask extends AsyncTask
{
    
    final StoreListAdapter2 adapter;
    
    final String path;
    
    final ImageView imageView;
    
    LoadStoreImageTask(StoreListAdapter2 adapter, String path, ImageView imageView)
    {
        super();
        this.adapter = adapter;
        this.path = path;
        this.imageView = imageView;
    }
    
    @Override
    protected final Object doInBackground(Object[] params)
    {
        return adapter.bitmapUtil.decodeFile(path, 300, 300);
    }
    
    @Override
    protected final void onPostExecute(Object result)
    {
        Bitmap bmp = (Bitmap) result;
        super.onPostExecute(bmp);
        imageView.setImageBitmap(bmp);
    }
    
    @Override
    protected final void onPreExecute()
    {
        imageView.setImageResource(R.drawable.default_good_avatar);
    }
}
