/*
 * Saves a confirmed business dynamic in the background, then passes it to the sync service for
 * upload. A loading dialog is shown before the work and dismissed after it. The local insert
 * returns an id that the upload uses, and the screen then closes with RESULT_OK.
 */
package com.pelvato.Seller.Activitys;

import android.os.AsyncTask;

final class BusinessDynamicSubmitTask extends AsyncTask {
    final BusinessDynamicConfirmListener listener;

    BusinessDynamicSubmitTask(BusinessDynamicConfirmListener businessDynamicConfirmListener) {
        this.listener = businessDynamicConfirmListener;
    }

    @Override // android.os.AsyncTask
    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog is shown only if it exists and is not already showing, so a repeated run does
        // not call show twice.
        if (this.listener.activity.loadingDialog != null && !this.listener.activity.loadingDialog.isShowing()) {
            this.listener.activity.loadingDialog.show();
        }
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object[] objArr) {
        // Runs off the main thread; the Long it returns is what onPostExecute passes on to the
        // upload.
        return this.listener.activity.queryHelper.insertBusiness(this.listener.activity.businessArea);
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object obj) {
        Long l = (Long) obj;
        if (this.listener.activity.loadingDialog != null && this.listener.activity.loadingDialog.isShowing()) {
            this.listener.activity.loadingDialog.dismiss();
        }
        // Image list and store name are removed from the DTO before upload; the image paths reach
        // uploadBusinessArea as a separate argument instead.
        this.listener.activity.businessArea.setImageUrlListCollection(null);
        this.listener.activity.businessArea.setStoreName(null);
        // syncService is used directly here, so the service connection must have run before the
        // task finishes.
        this.listener.activity.syncService.uploadBusinessArea(this.listener.activity.businessArea, this.listener.activity.imagePaths, l.longValue());
        this.listener.activity.setResult(-1);
        this.listener.activity.finish();
    }
}
