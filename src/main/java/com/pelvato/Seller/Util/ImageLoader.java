package com.pelvato.Seller.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader
{
	public Handler handler = new Handler();
	public final String tag = getClass().getSimpleName();
	public ExecutorService executor = Executors.newFixedThreadPool(15);
	/**
	 * Fallback that LoadImageTask uses when decoding fails; it stays null unless other code sets
	 * it.
	 */
	Bitmap defaultBitmap;
	private Context context;

	
	public ImageLoader(Context context)
	{
		this.context = context;
		defaultBitmap = null;
	}


	public static Bitmap decodeSampledBitmap(String imagePath) throws IOException
	{
		// First decode with inJustDecodeBounds=true to check dimensions
		BufferedInputStream bis = null;
		bis = new BufferedInputStream(new FileInputStream(new File(imagePath)));
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bis, null, options);
		
		bis.close();
		// Finds the smallest power-of-two halving that brings both sides to 256px or less; e.g.
		// 1000x600 needs two shifts (250x150), so inSampleSize is 4.
		int scale = 0;
		while ((options.outWidth >> scale) > 256 || (options.outHeight >> scale) > 256)
		{
			scale++;
		}
		
		// The stream is reopened because the bounds pass consumed the first one.
		bis = new BufferedInputStream(new FileInputStream(new File(imagePath)));
		// Decode bitmap with inSampleSize set
		options.inSampleSize = (int) Math.pow(2.0D, scale);
		options.inJustDecodeBounds = false;
		
		try
		{
			return BitmapFactory.decodeStream(bis, null, options);
		} finally
		{
			bis.close();
		}
	}

	public final void display(ImageView imageView, String localPath, String sourcePath, ImageCallback callback)
	{
		if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(sourcePath))
		{
			Log.e(tag, "no paths pass in");
			return;
		}
		
		boolean localExists = false;
		
		String path = null;
		if (!TextUtils.isEmpty(localPath))
		{ // load local if have
			path = localPath;
			localExists = true;
		} else if (!TextUtils.isEmpty(sourcePath))
		{
			// load source
			path = sourcePath;
			localExists = false;
		} else
			return;
		
		// try to get cache first
		String name = new File(path).getName();
		File cacheDir = context.getFilesDir();
		File cacheFile = new File(cacheDir.getAbsolutePath() + "/cache/" + name + ".jpg");
		Bitmap bmp = null;
		if (cacheFile.exists())
		{
			bmp = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
		}
		
		if (bmp != null)
		{ // if got it in cache
			if (callback != null)
			{
				// A hit calls back synchronously on the calling thread and passes sourcePath even
				// when the local path was used.
				callback.onImageLoaded(imageView, bmp, sourcePath);
			}
			Log.d(tag, "hit cache");
		} else // cache missed
		{
			LoadImageTask task = new LoadImageTask(this, localExists, localPath, sourcePath, path, callback, imageView);
			
			task.executeOnExecutor(executor);
		}
	}

	public final String saveCache(Bitmap bitmap, String name)
	{
		File cacheDir = context.getFilesDir();
		File cacheFolder = new File(cacheDir.getAbsolutePath() + "/cache/");
		if (!cacheFolder.exists())
		{
			cacheFolder.mkdir();
		}
		String imageName = name + ".jpg";
		File imageFile = new File(cacheDir.getAbsolutePath() + "/cache/" + imageName);
		
		BufferedOutputStream bos;
		try
		{
			bos = new BufferedOutputStream(new FileOutputStream(imageFile));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return null;
		} catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		// Returns the written path, or null if the file can't be opened or written; an existing
		// entry is overwritten.
		return cacheDir.getAbsolutePath() + "/cache/" + imageName;
	}
}
