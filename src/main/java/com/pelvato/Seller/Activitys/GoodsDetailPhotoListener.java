/*
 * Handles a pick in the goods-detail photo dialog. With the camera/album option pair it either
 * starts the camera into a new file or opens the album. With any other pair it opens the album or
 * clears the photo, and then it dismisses the dialog.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pelvato.CustomUtil.views.ItemSelectedListener;
import com.pelvato.Seller.R;

import java.io.IOException;

final class GoodsDetailPhotoListener implements ItemSelectedListener {

  final ActivityAddGoodsDetail activity;
  final String action;
  final String option;

  GoodsDetailPhotoListener(ActivityAddGoodsDetail activity_, String action_, String option_) {
    activity = activity_;
    action = action_;
    option = option_;
  }

  @Override
  public final void onItemSelected(AdapterView parent, int position, long id) {
    // Any other label pair falls to the else branch, where item 0 opens the album and item 1
    // removes the photo.
    if (action.equals("拍照") && option.equals("从相册选择")) {
      if (id == 0L) {
        try {
          activity.createPhotoFile();
          // If createPhotoFile leaves photoFile null, no camera is started.
          if (activity.photoFile != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
            intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, 0);
            // The camera writes the image to photoFile, and request code 33 identifies this
            // result.
            activity.startActivityForResult(intent, 33);
          }
        } catch (IOException e) {
          e.printStackTrace();
          Toast.makeText(activity, "无法读取sd卡", Toast.LENGTH_SHORT)
              .show();
        }
      } else if (id == 1L) {
        activity.openAlbum();
      }
    } else {
      if (id == 0L) {
        activity.openAlbum();
      } else if (id == 1L) {
        Resources res = activity.getResources();
        activity.photoView.setImageDrawable(res.getDrawable(R.drawable.customer_empty));
        activity.imageBytes = null;
        activity.clearPhoto();
        activity.refreshPhotoPreview();
      }
    }
    activity.choiceDialog.dismiss();
  }
}
