/*
 * Decodes the gift activity's image path into a bitmap on a background thread, then shows it
 * stretched over the cover image, or a load-failed toast when decoding returns null.
 */
package com.pelvato.Seller.Activitys;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

final class LoadGiftImageTask extends AsyncTask
{
  final ActivityGenerationGift activity;

  LoadGiftImageTask(ActivityGenerationGift activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return this.activity.decodeImage(this.activity.imagePath);
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    Bitmap bitmap = (Bitmap)result;
    if (bitmap != null)
    {
      this.activity.coverImage.setImageBitmap(bitmap);
      // FIT_XY replaces the CENTER_INSIDE used when the cover shows the default placeholder.
      this.activity.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    else
    {
      Toast.makeText(this.activity, "图片载入失败!", Toast.LENGTH_SHORT).show();
    }
  }
}
