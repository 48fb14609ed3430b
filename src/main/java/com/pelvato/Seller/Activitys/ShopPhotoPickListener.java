/*
 * Acts on the choice from the shop photo action dialog, which opens with one of two option pairs.
 * With the camera/album pair, id 0 creates an empty jpg under Pictures on external storage, stores
 * its path in preferences and starts the camera to write into it (request 33), and id 1 calls
 * access$6500. With any other pair, id 0 calls access$6500, and id 1 restores the default photo
 * and clears imageBytes, photoFile and photoChanged. The dialog closes in every case.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.views.ItemSelectedListener;
import com.pelvato.Seller.R;

import java.io.File;
import java.io.IOException;

final class ShopPhotoPickListener implements ItemSelectedListener {
    /**
     * The two labels the dialog was opened with; they decide which actions ids 0 and 1 map to.
     */
    final String firstOption;
    final String secondOption;
    final ActivityRegisterShop activity;

    ShopPhotoPickListener(ActivityRegisterShop activityRegisterShop, String firstOption, String secondOption) {
        this.activity = activityRegisterShop;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override // com.pelvato.CustomUtil.views.ItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, int position, long id) {
        // camera / album chooser, otherwise album / remove chooser
        if (this.firstOption.equals("拍照") && this.secondOption.equals("从相册选择")) {
            if (id == 0) {
                try {
                    // Each capture gets a new file named by the current time in milliseconds;
                    // getCanonicalPath may throw IOException, which the outer catch handles.
                    File photoFile = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/Pictures/", System.currentTimeMillis() + ".jpg");
                    this.activity.photoFile = photoFile;
                    // The path is also kept in preferences under "pic_name", outside the
                    // activity's fields.
                    PreferenceUtil.getInstance(this.activity).put("pic_name", this.activity.photoFile.toString());
                    try {
                        // A failure to create the file is only logged, and the camera intent is
                        // still sent.
                        photoFile.createNewFile();
                    } catch (Exception e) {
                        Log.e("e", "value: " + e.toString());
                    }
                    if (this.activity.photoFile != null) {
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        // "output" is the MediaStore output key, so the camera writes the
                        // full-size image into this file.
                        intent.putExtra("output", Uri.fromFile(this.activity.photoFile));
                        intent.putExtra("android.intent.extra.screenOrientation", 0);
                        this.activity.startActivityForResult(intent, 33);
                    }
                } catch (IOException e) {
                    // If the storage path cannot be resolved, the user sees the SD card toast and
                    // no camera starts.
                    e.printStackTrace();
                    Toast.makeText(this.activity, "无法读取sd卡", Toast.LENGTH_SHORT).show();
                }
            } else if (id == 1) {
                ActivityRegisterShop.access$6500(this.activity);
            }
        } else if (id == 0) {
            ActivityRegisterShop.access$6500(this.activity);
        } else if (id == 1) {
            // The default picture is put back, and the fields below mark that no new photo is set.
            this.activity.photoImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.add_default_shop_photo));
            this.activity.imageBytes = null;
            this.activity.photoFile = null;
            this.activity.photoChanged = false;
        }
        // Dismissed after every branch, including ids other than 0 and 1.
        this.activity.actionDialog.dismiss();
    }
}
