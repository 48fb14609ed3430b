/*
 * Decodes one local image file for an ImagePathAdapter cell. The placeholder is set on the main
 * thread first, then the decode runs in the background through the adapter's BitmapUtil. The
 * result is set on the ImageView captured when the task was created.
 */
package com.pelvato.Seller.Adapters;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.pelvato.Seller.R;

final class LoadImageTask extends AsyncTask
{
    
    final ImagePathAdapter adapter;
    
    final String path;
    
    final ImageView imageView;
    
    LoadImageTask(ImagePathAdapter adapter, String path, ImageView imageView)
    {
        super();
        this.adapter = adapter;
        this.path = path;
        this.imageView = imageView;
    }
    
    @Override
    protected final Object doInBackground(Object[] params)
    {
        return adapter.bitmapUtil.decodeFile(path, 100, 100);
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
