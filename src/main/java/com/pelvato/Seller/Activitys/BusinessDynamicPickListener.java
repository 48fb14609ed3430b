/*
 * Acts on the choice made in the photo source dialog. Id 0 opens the camera through the activity.
 * Id 1 opens ActivityAlbum with the current path list and waits for its result. Either way the
 * dialog then closes.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.widget.AdapterView;

import com.pelvato.CustomUtil.views.ItemSelectedListener;

final class BusinessDynamicPickListener implements ItemSelectedListener {
    final ActivitySendBusinessDynamic activity;

    BusinessDynamicPickListener(ActivitySendBusinessDynamic activitySendBusinessDynamic) {
        this.activity = activitySendBusinessDynamic;
    }

    @Override // com.pelvato.CustomUtil.views.ItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, int position, long id) {
        if (id == 0) {
            this.activity.openCamera();
        } else if (id == 1) {
            Intent intent = new Intent(this.activity, ActivityAlbum.class);
            // The current paths go along under "select_path", and the album result comes back
            // under request code 34.
            intent.putExtra("select_path", this.activity.imagePaths);
            this.activity.startActivityForResult(intent, 34);
        }
        // The dialog is dismissed for every id, including values other than 0 and 1.
        this.activity.confirmDialog.dismiss();
    }
}
