/*
 * Handles a choice in the gift activity's photo-source list. The labels given at construction pick
 * the mode. Camera capture creates a new JPEG named by a timestamp under Pictures on external
 * storage and starts the camera for request 33; the other choices open the album or reset the
 * cover image. The activity's dialog is then dismissed.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelvato.CustomUtil.views.ItemSelectedListener;
import com.pelvato.Seller.R;

import java.io.File;
import java.io.IOException;

final class PhotoSourceItemClickListener
  implements ItemSelectedListener
{
  final ActivityGenerationGift activity;
  final String firstOption;
  final String secondOption;

  PhotoSourceItemClickListener(ActivityGenerationGift activity, String firstOption, String secondOption)
  {
    this.activity = activity;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
  }

  @Override
  public final void onItemSelected(AdapterView parent, int position, long id)
  {
    // With the camera and album options: item 0 takes a photo, item 1 opens the album.
    // Otherwise: item 0 opens the album, item 1 removes the current image.
    if ((this.firstOption.equals("拍照")) && (this.secondOption.equals("从相册选择")))
    {
      // The row id picks the action, not the position; ids other than 0 and 1 only close the
      // dialog.
      if (id == 0L)
      {
        try
        {
          String dir = Environment.getExternalStorageDirectory().getCanonicalPath() + "/Pictures/";
          File dirFile = new File(dir);
          if (!dirFile.exists())
            dirFile.mkdir();
          // A millisecond timestamp keeps successive photos from reusing one file name.
          String fileName = System.currentTimeMillis() + ".jpg";
          this.activity.imageFile = new File(dir, fileName);
          try
          {
            this.activity.imageFile.createNewFile();
          }
          catch (Exception e)
          {
            Log.e("e", "value: " + e.toString());
          }
          // If the file could not be created, the camera is not started and only the dialog
          // closes.
          if (this.activity.imageFile.exists())
          {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The camera writes the full image to this file, which is why the file is kept on the
            // activity for the result of request 33.
            intent.putExtra("output", Uri.fromFile(this.activity.imageFile));
            intent.putExtra("android.intent.extra.screenOrientation", 0);
            this.activity.startActivityForResult(intent, 33);
          }
        }
        catch (IOException e)
        {
          e.printStackTrace();
          Toast.makeText(this.activity, "无法读取sd卡", Toast.LENGTH_SHORT).show();
        }
      }
      else if (id == 1L)
        this.activity.openAlbum();
    }
    else if (id == 0L)
    {
      this.activity.openAlbum();
    }
    else if (id == 1L)
    {
      // Restores the placeholder drawable centered, undoing the FIT_XY used for a loaded image,
      // and drops the file so no image is kept.
      this.activity.coverImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.add_default_shop_photo));
      this.activity.coverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      this.activity.removeCoverImage();
      this.activity.imageFile = null;
    }
    this.activity.dialog.dismiss();
  }
}
