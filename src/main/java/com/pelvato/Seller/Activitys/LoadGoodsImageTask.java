/*
 * Decodes the goods photo from the activity's image path off the UI thread, stores its byte form
 * on the activity and then shows the bitmap, or a load-failed toast when it is null.
 */
package com.pelvato.Seller.Activitys;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.BitmapUtil;

final class LoadGoodsImageTask extends AsyncTask
{
  final ActivityAddGoodsDetail activity;

  LoadGoodsImageTask(ActivityAddGoodsDetail activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    Bitmap bitmap = this.activity.decodeImage(this.activity.imagePath);
    // This runs on the background thread before onPostExecute, and it runs even when decoding
    // returned null.
    this.activity.imageBytes = BitmapUtil.bitmapToBytes(bitmap);
    return bitmap;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    Bitmap bitmap = (Bitmap)result;
    if (bitmap != null)
      this.activity.photoView.setImageBitmap(bitmap);
    else
      Toast.makeText(this.activity.context, "图片载入失败!", Toast.LENGTH_SHORT).show();
  }
}
