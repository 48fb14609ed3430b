/*
 * Decodes one image off the main thread for ImageLoader.display, caches it, and delivers it to the
 * callback on the main thread.
 */
package com.pelvato.Seller.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

final class LoadImageTask extends AsyncTask<Void, Void, Bitmap>
{
	
	final ImageLoader loader;
	final boolean useLocalFirst;
	final String localPath;
	final String sourcePath;
	/**
	 * The path chosen by display; only its file name is used, as the cache key.
	 */
	final String cacheName;
	final ImageCallback callback;
	final ImageView imageView;
	
	LoadImageTask(ImageLoader loader, boolean useLocalFirst, String localPath, String sourcePath, String imgPath, ImageCallback callback, ImageView imageView)
	{
		this.loader = loader;
		this.useLocalFirst = useLocalFirst;
		this.localPath = localPath;
		this.sourcePath = sourcePath;
		this.cacheName = imgPath;
		this.callback = callback;
		this.imageView = imageView;
	}
	
	private Bitmap loadBitmap()
	{
		Bitmap bitmap = null;
		try
		{
			if (useLocalFirst)
			{
				
				// The local file is decoded at full size; only the source path goes through the
				// 256px sampled decode.
				bitmap = BitmapFactory.decodeFile(localPath);
				if (bitmap == null)
				{
					bitmap = ImageLoader.decodeSampledBitmap(sourcePath);
				}
			} else
			{ // no local image
				bitmap = ImageLoader.decodeSampledBitmap(sourcePath);
			}
		} catch (Exception e)
		{
		}
		
		// Any decode exception is swallowed, so failures end here with the loader's default
		// bitmap, which may be null.
		if (bitmap == null)
		{
			bitmap = loader.defaultBitmap;
		}
		
		ImageLoader imageLoader = loader;
		String localName = cacheName;
		// Caching under the same name that display looks up makes the next display of this path a
		// hit.
		if (!TextUtils.isEmpty(localName) && bitmap != null)
		{ // if bitmap done, save to cache
			String name = new File(localName).getName();
			imageLoader.saveCache(bitmap, name);
		}
		
		return bitmap;
	}
	
	@Override
	protected final Bitmap doInBackground(Void... params)
	{
		Bitmap bitmap = loadBitmap();
		return bitmap;
	}
	
	@Override
	protected final void onPostExecute(Bitmap result)
	{
		super.onPostExecute(result);
		if (callback != null)
		{
			callback.onImageLoaded(imageView, result, sourcePath);
		}
	}
}
