/*
 * Prepares the shop photo for registration in the background. It turns the path into a Bitmap
 * through access$4300, stores the bitmap's bytes in imageBytes, and then shows the Bitmap on
 * photoImage with photoChanged set to true.
 */
package com.pelvato.Seller.Activitys;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.pelvato.CustomUtil.util.BitmapUtil;

final class ShopLogoUploadTask extends AsyncTask {
    final String path;
    final BitmapUtil bitmapUtil;
    final ActivityRegisterShop activity;

    ShopLogoUploadTask(ActivityRegisterShop activityRegisterShop, String str, BitmapUtil bitmapUtil) {
        this.activity = activityRegisterShop;
        this.path = str;
        this.bitmapUtil = bitmapUtil;
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object[] objArr) {
        Bitmap bitmap = ActivityRegisterShop.access$4300(this.activity, this.path);
        // imageBytes is written on the background thread before onPostExecute, so it matches the
        // picture that is then shown.
        this.activity.imageBytes = BitmapUtil.bitmapToBytes(bitmap);
        return bitmap;
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.activity.photoImage.setImageBitmap(bitmap);
        // ShopPhotoPickListener sets this flag back to false when the photo is removed.
        this.activity.photoChanged = true;
    }
}
